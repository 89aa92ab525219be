package home;

import at.wien.live.ui.components.home.HomeFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of HomeFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class HomeFragmentMembersInjector {
  private HomeFragmentMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.ui.components.home.HomeFragment.viewModelFactory")
  public static void injectAppController(HomeFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
