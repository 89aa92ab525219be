/*
 * Gives two logout causes; being sealed, it lets a `when` expression cover both exhaustively.
 */
package at.wien.live.data.model

sealed interface LogoutEvent {
    object TokenExpired : LogoutEvent
    object UserInitiated : LogoutEvent
}
