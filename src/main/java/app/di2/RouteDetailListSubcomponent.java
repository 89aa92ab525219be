package app.di2;

import at.wien.live.ui.components.route.RouteDetailListActivityFragment;

/**
 * The outer interface and its Factory share RouteDetailListActivityFragment; change both together.
 */
public interface RouteDetailListSubcomponent extends n9.b_2<RouteDetailListActivityFragment> {
  interface Factory extends n9.b_2.a_2<RouteDetailListActivityFragment> {}
}
