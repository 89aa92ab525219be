/*
 * Query filter whose MaxAnzahl value defaults to 5 when not given.
 */
package at.wien.live.data.api.model.news

import com.squareup.moshi.Json

data class Filter(
    @Json(name="MaxAnzahl")
    val maxAnzahl: Int = 5
)
