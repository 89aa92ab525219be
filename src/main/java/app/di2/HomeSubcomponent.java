package app.di2;

import at.wien.live.ui.components.home.HomeFragment;

/**
 * The outer interface and its nested Factory share HomeFragment; keep them matched.
 */
public interface HomeSubcomponent extends n9.b_2<HomeFragment> {
  interface Factory extends n9.b_2.a_2<HomeFragment> {}
}
