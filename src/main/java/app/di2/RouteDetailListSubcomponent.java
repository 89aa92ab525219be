/*
 * Dagger Android injector for RouteDetailListActivityFragment, with a nested Factory that builds
 * it from the fragment instance.
 */
package app.di2;

import at.wien.live.ui.components.route.RouteDetailListActivityFragment;

public interface RouteDetailListSubcomponent extends dagger.android.AndroidInjector<RouteDetailListActivityFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<RouteDetailListActivityFragment> {}
}
