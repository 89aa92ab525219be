/*
 * Wraps one coordinate pair as the single mutable location field.
 */
package at.wien.live.data.api.model.poi

data class Geometry(
    var location: Location
)
