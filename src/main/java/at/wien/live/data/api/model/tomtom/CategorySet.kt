/*
 * Wraps one nullable integer id, and data class equality compares that id.
 */
package at.wien.live.data.api.model.tomtom

data class CategorySet(
    val id: Int?
)
