package at.wien.live.data.api.model.wienmap

/**
 * The "properties" of a GeoJSON crs member, e.g. the name "EPSG:4326".
 */
data class Properties(
    val name: String
)
