/*
 * Static setter that a Dagger component uses to give CardsFragment its view model factory. It
 * writes the field directly, so that field cannot be private.
 */
package cards;

import at.wien.live.ui.components.cards.overview.CardsFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of CardsFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class CardsFragmentMembersInjector {
  private CardsFragmentMembersInjector() {
  }

  /**
   * The annotation names the target field, so the graph can match the setter to that field.
   */
  @InjectedFieldSignature("at.wien.live.ui.components.cards.overview.CardsFragment.viewModelFactory")
  public static void injectAppController(CardsFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
