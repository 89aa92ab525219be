/*
 * Geometry as a type string with a list of Double coordinates.
 */
package at.wien.live.data.api.model

data class Geometry(
    val type: String,
    val coordinates: List<Double>
)
