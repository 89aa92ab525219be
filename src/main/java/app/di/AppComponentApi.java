/*
 * Each Factory setter returns the Factory, so application and networkModule can be chained before
 * build produces the component.
 */
package app.di;

import android.app.Application;

import app.di2.NetworkModule;
import at.wien.live.App;
import dagger.android.DaggerApplication;

/**
 * The app component as AppInit sees it: built through Factory, it injects App.
 */
public interface AppComponentApi {
  void injectApp(App app);

  /**
   * Injects a DaggerApplication separately from App.
   */
  void injectDelegate(DaggerApplication delegate);

  interface Factory {
    Factory application(Application application);

    Factory networkModule(NetworkModule networkModule);

    AppComponentApi build();
  }
}
