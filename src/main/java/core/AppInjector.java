package core;

import android.app.Service;
import app.data.dao.SettingsDao;
import at.wien.live.App;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of App, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class AppInjector {
  private AppInjector() {
  }

  @InjectedFieldSignature("at.wien.live.App.dispatchingAndroidInjector")
  public static void injectDispatchingAndroidInjector(App instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  @InjectedFieldSignature("at.wien.live.App.serviceInjector")
  public static void injectServiceInjector(App instance, DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  @InjectedFieldSignature("at.wien.live.App.settingsDao")
  public static void injectSettingsDao(App instance, SettingsDao settingsDao) {
    instance.settingsDao = settingsDao;
  }
}
