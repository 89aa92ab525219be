package app.carddetails

import at.wien.live.ui.components.cards.business.model.WienCard
import state.LoadState
import output.OutputEvent

data class CardDetailsUiState(

    val wienCard: LoadState<WienCard>,
    val navigationState: NavigationState,
    val cardLoginState: CardLoginState,

    val outputEvent: OutputEvent,

    ) {

    companion object {
        /**
         * Starting state: card not yet loaded, navigation set to Back rather than Idle, user
         * LoggedIn, no pending output event.
         */
        fun defaultState(): CardDetailsUiState {
            return CardDetailsUiState(
                wienCard = LoadState.Initial,
                navigationState = NavigationState.Back,
                cardLoginState = CardLoginState.LoggedIn,

                outputEvent = OutputEvent.None,
            )
        }
    }


}
