package app.di2;

import at.wien.live.ui.components.map.MapFragment;

/**
 * MapFragment appears in both this interface and its Factory; change both together.
 */
public interface MapSubcomponent extends n9.b_2<MapFragment> {
  interface Factory extends n9.b_2.a_2<MapFragment> {}
}
