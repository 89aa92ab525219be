package newsfeed

import at.wien.live.data.api.model.NewsItem

/**
 * Told when a news card or its media is tapped.
 */
fun interface MediaItemClickListener {
    fun onItemClick(newsItem: NewsItem)
}
