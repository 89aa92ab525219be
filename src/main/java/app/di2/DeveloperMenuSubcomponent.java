/*
 * Dagger Android injector for DeveloperMenuFragment, whose nested Factory builds one from the
 * fragment instance.
 */
package app.di2;

import at.wien.live.ui.components.developer.DeveloperMenuFragment;

public interface DeveloperMenuSubcomponent extends dagger.android.AndroidInjector<DeveloperMenuFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<DeveloperMenuFragment> {}
}
