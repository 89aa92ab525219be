/*
 * Top-level result holding the matched features, their overall bounding box and reference system.
 */
package at.wien.live.data.api.model.wienmap

data class WienPlacesResult(
    val bbox: List<Double>,
    val crs: Crs,
    val features: List<Feature>,
    val type: String
)
