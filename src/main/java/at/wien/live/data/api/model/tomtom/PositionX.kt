/*
 * Same fields as Position but a separate type, so the two never compare equal.
 */
package at.wien.live.data.api.model.tomtom

data class PositionX(
    val lat: Double?,
    val lon: Double?
)
