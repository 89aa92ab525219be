/*
 * Parses the raw key=value strings into a UserInformation, keeping only the last and given names.
 */
@file:JvmName("NetworkUserInformationKt")

package at.wien.live.data.api.model.user

import at.wien.live.data.model.UserInformation

fun NetworkUserInformation.asExternalModel(): UserInformation {
    // With duplicate keys, the last entry wins.
    val userInformation = data.associate {
        // Limit 2 keeps any further "=" in the value.
        it.split("=", limit = 2).let { (key, value) -> key to value }
    }
    return UserInformation(
        lastName = userInformation["X-PVP-PRINCIPAL-NAME"],
        firstName = userInformation["X-PVP-GIVEN-NAME"],

        )
}
