/*
 * Login state of the card details screen: LoggedOut or LoggedIn.
 */
package app.carddetails

sealed interface CardLoginState {
    object LoggedOut : CardLoginState
    object LoggedIn : CardLoginState
}
