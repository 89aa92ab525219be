/*
 * Identifies a traffic info category by its numeric id alone.
 */
package at.wien.live.data.api.model

data class TrafficInfoCategory(
    val id: Int,
)
