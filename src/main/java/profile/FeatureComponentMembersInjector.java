package profile;

import app.pushsettings.FeatureComponent;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of FeatureComponent, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class FeatureComponentMembersInjector {
  private FeatureComponentMembersInjector() {
  }

  @InjectedFieldSignature("app.pushsettings.FeatureComponent.viewModelFactory")
  public static void injectAppController(FeatureComponent instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
