package app.di2;

import at.wien.live.ui.WienAwesomeWebViewActivity;

/**
 * The outer interface and its Factory share WienAwesomeWebViewActivity; change both together.
 */
public interface WebViewActivitySubcomponent extends n9.b_2<WienAwesomeWebViewActivity> {
  interface Factory extends n9.b_2.a_2<WienAwesomeWebViewActivity> {}
}
