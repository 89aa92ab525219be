/*
 * Describes a category's display name, colours, icon and synonyms; the server name and style URL
 * may be null.
 */
package at.wien.live.data.model

data class PoiCategory(
    val backgroundColor: String,
    val icon: String,
    val displayName: String,
    val iconStyle: String,
    val nameOnServer: String?,
    val styleURL: String?,
    val synonyms: Array<String>
)
