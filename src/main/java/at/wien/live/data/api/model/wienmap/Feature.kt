/*
 * One matched place with its bounding box, geometry and descriptive attributes.
 */
package at.wien.live.data.api.model.wienmap

import at.wien.live.data.api.model.Geometry

data class Feature(
    val bbox: List<Double>,
    val geometry: Geometry,
    val properties: PropertiesX,
    val type: String
)
