/*
 * Navigation state of card details: Idle, Back or Close.
 */
package app.carddetails

sealed interface NavigationState {

    object Idle : NavigationState

    object Back : NavigationState

    object Close : NavigationState
}
