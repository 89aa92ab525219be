package app.di2;

import at.wien.live.ui.components.departure.DepartureFragment;

/**
 * DepartureFragment appears in both this interface and its Factory; change both together.
 */
public interface DepartureSubcomponent extends n9.b_2<DepartureFragment> {
  interface Factory extends n9.b_2.a_2<DepartureFragment> {}
}
