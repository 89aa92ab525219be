package map;

import at.wien.live.ui.components.map.MapFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of MapFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class MapFragmentMembersInjector {
  private MapFragmentMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.ui.components.map.MapFragment.viewModelFactory")
  public static void injectAppController(MapFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
