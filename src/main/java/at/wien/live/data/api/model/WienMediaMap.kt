package at.wien.live.data.api.model

/**
 * Unlike WienMediaDeparture, location here is this package's Location type, not Android's.
 */
data class WienMediaMap(
    /** The location of the map's center. */
    val location: Location,

    /** An optional alternative content description. */
    val alt: String?,
) : WienMedia("map")
