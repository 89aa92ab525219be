/*
 * Groups a nullable name with nullable lists of categories, category sets and classifications.
 */
package at.wien.live.data.api.model.tomtom

data class Poi(
    val categories: List<String>?,
    val categorySet: List<CategorySet>?,
    val classifications: List<Classification>?,
    val name: String?
)
