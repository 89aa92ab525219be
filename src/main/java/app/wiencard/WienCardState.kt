package app.wiencard

import at.wien.live.ui.components.cards.business.model.WienCard

/**
 * Load state of the card shown on the details screen.
 */
sealed interface WienCardState<out T> {
    object Initial : WienCardState<Nothing>

    data class Loaded<out T>(val value: T) : WienCardState<T>
}

/** The loaded card, or null before one is loaded. */
fun WienCardState<WienCard>.toWienCard(): WienCard? = (this as? WienCardState.Loaded)?.value
