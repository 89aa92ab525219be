package app.di2;

import at.wien.live.ui.auth.AuthActivity;

/**
 * The outer interface and its nested Factory both name AuthActivity; keep them matched.
 */
public interface AuthActivitySubcomponent extends n9.b_2<AuthActivity> {
  interface Factory extends n9.b_2.a_2<AuthActivity> {}
}
