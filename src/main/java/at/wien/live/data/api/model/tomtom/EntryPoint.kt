/*
 * Pairs a nullable Position with a nullable type string; either may be absent.
 */
package at.wien.live.data.api.model.tomtom

data class EntryPoint(
    val position: Position?,
    val type: String?
)
