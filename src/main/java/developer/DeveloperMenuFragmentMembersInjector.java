package developer;

import at.wien.live.ui.components.developer.DeveloperMenuFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of DeveloperMenuFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class DeveloperMenuFragmentMembersInjector {
  private DeveloperMenuFragmentMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.ui.components.developer.DeveloperMenuFragment.viewModelFactory")
  public static void injectAppController(DeveloperMenuFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
