package at.wien.live.data.api.model

/**
 * One feed section; items is reassigned when unknown media are filtered out.
 */
data class NewsCategory(
    val name: String,
    var items: List<NewsItem>,
    val fixedId: String? = null
)
