/*
 * Event types a card-details screen emits: None as the resting value, a card-type change awaiting
 * confirmation, a library login failure with an optional status, and a generic failure with an
 * optional exception.
 */
package app.events

import at.wien.live.data.model.LibraryAuthStatus
import at.wien.live.ui.components.cards.business.model.WienCardType

/**
 * One-off outcome of a card-details action, shown as a dialog until it is reset to None.
 */
sealed interface OutputEvent {
    object None : OutputEvent

    /** Asks to confirm deleting the number of this card type. */
    data class CardTypeChanged(val card: WienCardType) : OutputEvent

    data class LibraryAuthFailed(val status: LibraryAuthStatus?) : OutputEvent

    data class Failure(val exception: Throwable?) : OutputEvent
}
