/*
 * Dagger Android injector for WienAwesomeWebViewActivity, whose nested Factory builds it from the
 * activity instance.
 */
package app.di2;

import at.wien.live.ui.WienAwesomeWebViewActivity;

public interface WebViewActivitySubcomponent extends dagger.android.AndroidInjector<WienAwesomeWebViewActivity> {
  interface Factory extends dagger.android.AndroidInjector.Factory<WienAwesomeWebViewActivity> {}
}
