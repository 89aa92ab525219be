/*
 * Moshi request body that combines one Eintrag with a list of Filter entries.
 */
package at.wien.live.data.api.model.news

import com.squareup.moshi.Json

data class DataBrokerNewsQuery(
    @Json(name="Eintrag")
    val eintrag: Eintrag,
    @Json(name="Filter")
    val filter: List<Filter>,
)
