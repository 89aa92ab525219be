package departure;

import at.wien.live.ui.components.departure.DepartureFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of DepartureFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class DepartureFragmentMembersInjector {
  private DepartureFragmentMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.ui.components.departure.DepartureFragment.viewModelFactory")
  public static void injectAppController(DepartureFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
