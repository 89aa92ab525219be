/*
 * Image payload with an optional url, tagged with type image.
 */
package at.wien.live.data.api.model

data class ActionsMediaAdvancedImage(
    val url: String?,
) : ActionsMediaAdvanced("image")
