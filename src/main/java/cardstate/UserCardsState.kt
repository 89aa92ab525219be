/*
 * The item type is covariant, so Empty, typed on Nothing, fits any UserCardsState<T>.
 */
package cardstate

/**
 * The user's saved cards. Every state has the list of items; Empty is shown as the intro card.
 */
sealed class UserCardsState<out T> {
    abstract val items: List<T>

    data class Loaded<out T>(val cards: List<T>) : UserCardsState<T>() {
        // Delegates to cards, so both names refer to the same list.
        override val items: List<T> get() = cards
    }

    object Empty : UserCardsState<Nothing>() {
        override val items: List<Nothing> = emptyList()
    }
}
