/*
 * Dagger Android injector for DepartureFragment, created by the nested Factory from the fragment
 * instance.
 */
package app.di2;

import at.wien.live.ui.components.departure.DepartureFragment;

public interface DepartureSubcomponent extends dagger.android.AndroidInjector<DepartureFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<DepartureFragment> {}
}
