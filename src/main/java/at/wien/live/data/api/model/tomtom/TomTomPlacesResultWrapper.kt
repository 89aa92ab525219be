/*
 * Pairs the result list with its summary; unlike the nested types, neither property is nullable.
 */
package at.wien.live.data.api.model.tomtom

data class TomTomPlacesResultWrapper(
    val results: List<TomTomPlacesResult>,
    val summary: Summary
)
