/*
 * Holds nullable lat and lon doubles, and equality compares both by value.
 */
package at.wien.live.data.api.model.tomtom

data class GeoBias(
    val lat: Double?,
    val lon: Double?
)
