/*
 * Maps one stored address record from JSON, renaming German keys to English properties, with the
 * address itself in content.
 */
package at.wien.live.data.api.model.user

import com.squareup.moshi.Json

data class UserAddress(
    @Json(name = "id") val id: String,
    @Json(name = "besitzerId") val userId: String,
    @Json(name = "datensatz") val date: String,
    @Json(name = "inhalt") val content: AddressContent,
    val modifyDate: String,
    val modifyUser: String
)
