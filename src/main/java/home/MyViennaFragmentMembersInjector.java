package home;

import at.wien.live.ui.components.home.MyViennaFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of MyViennaFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class MyViennaFragmentMembersInjector {
  private MyViennaFragmentMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.ui.components.home.MyViennaFragment.viewModelFactory")
  public static void injectAppController(MyViennaFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
