/*
 * Holds one latitude and longitude pair; either coordinate may be null.
 */
package at.wien.live.data.api.model.tomtom

data class BtmRightPoint(
    val lat: Double?,
    val lon: Double?
)
