package app.di2;

import at.wien.live.ui.components.cards.details.CardDetailsFragment;

/**
 * The outer interface and its nested Factory both name CardDetailsFragment; change both together.
 */
public interface CardDetailsSubcomponent extends n9.b_2<CardDetailsFragment> {
  interface Factory extends n9.b_2.a_2<CardDetailsFragment> {}
}
