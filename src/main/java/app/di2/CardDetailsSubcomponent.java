/*
 * Dagger Android injector for CardDetailsFragment, whose nested Factory builds one from the
 * fragment instance.
 */
package app.di2;

import at.wien.live.ui.components.cards.details.CardDetailsFragment;

public interface CardDetailsSubcomponent extends dagger.android.AndroidInjector<CardDetailsFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<CardDetailsFragment> {}
}
