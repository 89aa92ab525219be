/*
 * Pairs a traffic info name with a category id reference.
 */
package at.wien.live.data.api.model

data class TrafficInfo(
    val refTrafficInfoCategoryId: Int,
    val name: String,
)
