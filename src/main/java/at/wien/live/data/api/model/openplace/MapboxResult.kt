/*
 * One place result with display fields and two forms of geometry: the project's own Geometry type
 * and an optional Mapbox GeometryCollection.
 */
package at.wien.live.data.api.model.openplace

import at.wien.live.data.api.model.poi.Geometry

import com.mapbox.geojson.GeometryCollection

data class MapboxResult(
    val types : List<String>?,
    val color: String?,
    val formatted_address: String?,
    val icon: String?,
    val details: String?,
    val geometry: Geometry,
    val caption: String?,
    val name: String,
    val id: String,
    val geometry_geojson: GeometryCollection?
)
