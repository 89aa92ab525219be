/*
 * Static setter that a Dagger component uses to give CardDetailsFragment its view model factory.
 * It writes the field directly, so that field cannot be private.
 */
package carddetails;

import at.wien.live.ui.components.cards.details.CardDetailsFragment;
import controller.AppController;
import dagger.internal.InjectedFieldSignature;

/**
 * Sets the injected fields of CardDetailsFragment, as Dagger's generated members injector does; the
 * component calls these with the values it provides.
 */
public final class CardDetailsFragmentMembersInjector {
  private CardDetailsFragmentMembersInjector() {
  }

  /**
   * The annotation names the field that is written, so the graph can match the setter to that
   * field.
   */
  @InjectedFieldSignature("at.wien.live.ui.components.cards.details.CardDetailsFragment.viewModelFactory")
  public static void injectAppController(CardDetailsFragment instance, AppController viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
