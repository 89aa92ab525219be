/*
 * Holds one immutable snapshot of the card details screen: card load state, navigation, login and
 * a pending output event.
 */
package app.carddetails

import at.wien.live.ui.components.cards.business.model.WienCard
import app.wiencard.WienCardState
import app.events.OutputEvent

data class CardDetailsUiState(

    val wienCard: WienCardState<WienCard>,
    val navigationState: NavigationState,
    val cardLoginState: CardLoginState,

    val outputEvent: OutputEvent,

    ) {

    companion object {
        /**
         * Starting snapshot: card Initial, navigation Back, logged in, no event.
         */
        fun defaultState(): CardDetailsUiState {
            return CardDetailsUiState(
                wienCard = WienCardState.Initial,
                navigationState = NavigationState.Back,
                cardLoginState = CardLoginState.LoggedIn,

                outputEvent = OutputEvent.None,
            )
        }
    }


}
