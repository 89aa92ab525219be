/*
 * Coordinate reference system block of a places result, holding its type and properties.
 */
package at.wien.live.data.api.model.wienmap

data class Crs(
    val properties: Properties,
    val type: String
)
