package at.wien.live.data.api.model

/**
 * One feed entry; media is polymorphic on its "type" key.
 */
data class NewsItem(
    val provider: String?,
    val title: String?,
    val subtitle: String?,
    val link: WienLink,
    var media: WienMedia?,
    val id: String?
)
