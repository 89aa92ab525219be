/*
 * Holds nullable lat and lon doubles, and instances compare equal by value.
 */
package at.wien.live.data.api.model.tomtom

data class Position(
    val lat: Double?,
    val lon: Double?
)
