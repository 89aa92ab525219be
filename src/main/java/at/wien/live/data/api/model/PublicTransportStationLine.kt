/*
 * Holds a line name with a mutable monitor list, empty by default.
 */
package at.wien.live.data.api.model

data class PublicTransportStationLine(
    val name: String,
    val monitors: MutableList<Monitor> = mutableListOf()
) {

    var lineSortPrepend: String? = null
}
