/*
 * Holds one place result; every field has a default, so it can be built with no arguments.
 */
package at.wien.live.data.api.model.poi

data class POIResult(
    var geometry: Geometry? = null,
    var icon: String? = null,
    var id: String? = null,
    var name: String? = null,
    var types: MutableList<String> = mutableListOf(),
    var formattedAddress: String? = null,
    var details: String? = null,
    var distanceMeters: Float? = null,
    var color: String? = null
)
