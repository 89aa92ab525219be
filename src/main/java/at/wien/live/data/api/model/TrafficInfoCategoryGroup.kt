/*
 * Holds a category group's numeric id and display name.
 */
package at.wien.live.data.api.model

data class TrafficInfoCategoryGroup(
    val id: Int,
    val name: String,
)
