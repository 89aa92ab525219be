/*
 * Pairs a nullable code string with a nullable list of Name entries.
 */
package at.wien.live.data.api.model.tomtom

data class Classification(
    val code: String?,
    val names: List<Name>?
)
