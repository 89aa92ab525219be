/*
 * Static setters for AuthActivity's two injected fields, which a Dagger component calls after the
 * activity is created. They hand over the fragment injector and the view model factory. The class
 * is never instantiated, and each method writes its field directly, so those fields cannot be
 * private.
 */
package auth;

import at.wien.live.ui.auth.AuthActivity;
import controller.AppController;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of AuthActivity, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class AuthActivityMembersInjector {
  private AuthActivityMembersInjector() {
  }

  /**
   * The annotation names the field this method writes, so the graph can match the setter to that
   * field.
   */
  @InjectedFieldSignature("at.wien.live.ui.auth.AuthActivity.fragmentDispatchingAndroidInjector")
  public static void injectDispatchingAndroidInjector(AuthActivity instance, DispatchingAndroidInjector<Object> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }

  @InjectedFieldSignature("at.wien.live.ui.auth.AuthActivity.viewModelFactory")
  public static void injectAppController(AuthActivity instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
