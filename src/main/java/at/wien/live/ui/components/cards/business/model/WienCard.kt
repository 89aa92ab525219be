/*
 * Pairs a card type with the number stored for that card.
 */
package at.wien.live.ui.components.cards.business.model

data class WienCard(
    val type: WienCardType,
    val cardNumber: String
)
