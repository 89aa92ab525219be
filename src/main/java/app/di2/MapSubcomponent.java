/*
 * Dagger Android injector for MapFragment, with a nested Factory that builds it.
 */
package app.di2;

import at.wien.live.ui.components.map.MapFragment;

public interface MapSubcomponent extends dagger.android.AndroidInjector<MapFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<MapFragment> {}
}
