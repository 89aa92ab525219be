/*
 * Holds a latitude and longitude pair as mutable double values.
 */
package at.wien.live.data.api.model.poi

data class Location(
    var lat: Double,
    var lng: Double
)
