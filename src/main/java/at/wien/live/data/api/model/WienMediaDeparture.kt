/*
 * Departure-table medium with all-optional fields and an emptiness check.
 */
package at.wien.live.data.api.model

import android.location.Location

data class WienMediaDeparture(
    var transportType: Char? = null,
    var location: Location? = null,
    var line: String? = null,
    var station: String? = null,
    var realtimeData: List<PublicTransportStation>? = null,
) : WienMedia("departureTable") {
    /**
     * True only when every field is null and realtimeData is null or empty.
     */
    private fun isEmpty(): Boolean = transportType == null && location == null && line == null && station == null && realtimeData.isNullOrEmpty()
    fun isNotEmpty(): Boolean = !isEmpty()
}
