/*
 * Dagger Android injector for HomeFragment, with a nested Factory that builds it.
 */
package app.di2;

import at.wien.live.ui.components.home.HomeFragment;

public interface HomeSubcomponent extends dagger.android.AndroidInjector<HomeFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<HomeFragment> {}
}
