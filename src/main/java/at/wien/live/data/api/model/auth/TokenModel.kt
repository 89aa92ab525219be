/*
 * Holds a token response parsed by Moshi, which maps snake_case JSON keys such as expires_in onto
 * Kotlin properties.
 */
package at.wien.live.data.api.model.auth

import com.squareup.moshi.Json

class TokenModel (
    @Json(name = "token_type")
    val type: String,
    @Json(name = "access_token")
    val accessToken: String,
    @Json(name = "refresh_token")
    val refreshToken: String,
    @Json(name = "expires_in")
    val expiresIn: Long,
)
