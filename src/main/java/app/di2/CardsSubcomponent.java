/*
 * Dagger Android injector for CardsFragment, created by the nested Factory from the fragment
 * instance.
 */
package app.di2;

import at.wien.live.ui.components.cards.overview.CardsFragment;

public interface CardsSubcomponent extends dagger.android.AndroidInjector<CardsFragment> {
  interface Factory extends dagger.android.AndroidInjector.Factory<CardsFragment> {}
}
