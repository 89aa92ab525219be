/*
 * Describes a station with coordinates and platforms, plus two fields set after creation.
 */
package at.wien.live.data.api.model

import android.location.Location

data class Station(
    val stationID: Int,
    val name: String,
    val relatedLines: String,
    val latitude: Double,
    val longitude: Double,
    val platforms: List<Platform>,
) {
    /**
     * Marked transient so serializers that skip transient fields leave these out; both start null.
     */
    @Transient
    var lines: List<String>? = null

    @Transient
    var location: Location? = null
}
