/*
 * Response wrapper holding a status string and a list of MapboxResult entries.
 */
package at.wien.live.data.api.model.openplace

data class OpenPlaceResponse(
    val status: String,
    val results: List<MapboxResult>
) {

}
