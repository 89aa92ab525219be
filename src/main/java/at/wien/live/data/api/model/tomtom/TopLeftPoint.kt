/*
 * Holds one corner as latitude and longitude, and either value may be null.
 */
package at.wien.live.data.api.model.tomtom

data class TopLeftPoint(
    val lat: Double?,
    val lon: Double?
)
