/*
 * Describes one place result by combining address, position, entry points and point-of-interest
 * data with its score and distance; every field may be null.
 */
package at.wien.live.data.api.model.tomtom

data class TomTomPlacesResult (
    val address: Address?,
    val dist: Double?,
    val entryPoints: List<EntryPoint>?,
    val id: String?,
    val info: String?,
    val poi: Poi?,
    val position: PositionX?,
    val score: Double?,
    val type: String?,
    val viewport: Viewport?
)
