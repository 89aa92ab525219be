/*
 * Dagger Android injector type for AuthActivity, with a nested Factory that produces it.
 */
package app.di2;

import at.wien.live.ui.auth.AuthActivity;

public interface AuthActivitySubcomponent extends dagger.android.AndroidInjector<AuthActivity> {
  interface Factory extends dagger.android.AndroidInjector.Factory<AuthActivity> {}
}
