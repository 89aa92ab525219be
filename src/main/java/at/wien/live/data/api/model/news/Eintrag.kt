/*
 * Query entry whose FisId defaults to a fixed identifier unless one is given.
 */
package at.wien.live.data.api.model.news

import com.squareup.moshi.Json

data class Eintrag(
    @Json(name = "Name")
    val name: String,
    @Json(name = "FisId")
    val fisID: String = "3CECEA2F202C412BB28C8B44EF70E5A7",
)
