package at.wien.live.data.api.model

/**
 * Each subclass passes its own fixed type key, such as "map" or "clubCard".
 */
open class WienMedia(
    /**
     * Type of the medium to be displayed.
     */
    val type: String
)
