/*
 * Holds a user's first and last name, either of which may be null.
 */
package at.wien.live.data.model

data class UserInformation(val lastName: String?, val firstName: String?)
