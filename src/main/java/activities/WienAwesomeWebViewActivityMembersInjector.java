/*
 * Two static setters for the injected fields of WienAwesomeWebViewActivity. Each writes its
 * argument directly into the named field, with no check for null and no required order between the
 * two.
 */
package activities;

import app.repository.AuthRepository;
import at.wien.live.ui.WienAwesomeWebViewActivity;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of WienAwesomeWebViewActivity, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class WienAwesomeWebViewActivityMembersInjector {
  /**
   * The constructor is private, so the class only offers its static setters.
   */
  private WienAwesomeWebViewActivityMembersInjector() {
  }

  /**
   * The string in the annotation names the exact field that the method below writes.
   */
  @InjectedFieldSignature("at.wien.live.ui.WienAwesomeWebViewActivity.authRepository")
  public static void injectAuthRepository(WienAwesomeWebViewActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  @InjectedFieldSignature("at.wien.live.ui.WienAwesomeWebViewActivity.fragmentDispatchingAndroidInjector")
  public static void injectDispatchingAndroidInjector(WienAwesomeWebViewActivity instance, DispatchingAndroidInjector<Object> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
