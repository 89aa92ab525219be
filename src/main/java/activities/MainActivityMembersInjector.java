/*
 * Four static setters, one per injected field of MainActivity. Each stores the given object
 * straight into that field, so the component that provides the values decides the order and what
 * is passed. There is no check for null.
 */
package activities;

import app.repository.ApiRepository;
import app.repository.AuthRepository;
import at.wien.live.ui.MainActivity;
import controller.AppController;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of MainActivity, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class MainActivityMembersInjector {
  /**
   * The private constructor means there are no instances; only the static methods are used.
   */
  private MainActivityMembersInjector() {
  }

  @InjectedFieldSignature("at.wien.live.ui.MainActivity.fragmentDispatchingAndroidInjector")
  public static void injectDispatchingAndroidInjector(MainActivity instance, DispatchingAndroidInjector<Object> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  /**
   * The annotation names the field each method writes. Here injectAppController sets
   * viewModelFactory, so the field name, not the method name, says where the value goes.
   */
  @InjectedFieldSignature("at.wien.live.ui.MainActivity.viewModelFactory")
  public static void injectAppController(MainActivity instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("at.wien.live.ui.MainActivity.authRepository")
  public static void injectAuthRepository(MainActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  @InjectedFieldSignature("at.wien.live.ui.MainActivity.apiRepository")
  public static void injectApiRepository(MainActivity instance, ApiRepository apiRepository) {
    instance.apiRepository = apiRepository;
  }
}
