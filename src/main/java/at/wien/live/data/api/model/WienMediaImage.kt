package at.wien.live.data.api.model

/**
 * @param url The URL of the image to load from.
 * @param alt An optional alternative content description.
 */
data class WienMediaImage(
    val url: String,
    val alt: String?,
) : WienMedia("image")
