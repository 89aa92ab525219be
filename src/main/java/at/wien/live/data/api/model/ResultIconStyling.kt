/*
 * Pairs an optional icon and color into one path key.
 */
package at.wien.live.data.api.model

data class ResultIconStyling(
    val icon: String?,
    val color: String?,
) {
    /**
     * A null part becomes the text null, e.g. null icon with color red gives "null+red".
     */
    fun getPath(): String {
        return "${icon}+${color}"
    }
}
