package app.di2;

import at.wien.live.ui.components.cards.overview.CardsFragment;

/**
 * The outer interface and its nested Factory share CardsFragment; keep them matched.
 */
public interface CardsSubcomponent extends n9.b_2<CardsFragment> {
  interface Factory extends n9.b_2.a_2<CardsFragment> {}
}
