package uistate

import at.wien.live.ui.components.cards.business.model.WienCard
import cardstate.UserCardsState
import overview.CardsDefaults

data class UiState(val state: UserCardsState<WienCard>)

/**
 * True while some card type is not saved yet, so the add menu has an entry.
 */
fun UserCardsState.Loaded<WienCard>.canAddCard(): Boolean =
    CardsDefaults.cardTypes.any { type -> cards.none { it.type == type } }
