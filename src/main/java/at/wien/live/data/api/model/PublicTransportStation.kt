/*
 * Station Location whose subtitle is its related lines and whose icon key is publicTransport;
 * identifier and realtimeData start null until assigned.
 */
package at.wien.live.data.api.model

class PublicTransportStation(
    name: String,
    latitude: Double,
    longitude: Double,
    var relatedLines: String? = null
): Location(name, latitude, longitude) {

    override fun subString(): String {
        // A null relatedLines gives an empty subtitle.
        return relatedLines ?: ""
    }

    override fun getIcon(): String {
        return "publicTransport"
    }

    var identifier: String? = null

    var realtimeData: MutableList<PublicTransportStationLine>? = null
}
