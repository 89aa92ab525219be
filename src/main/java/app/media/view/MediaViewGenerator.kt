/*
 * Base for the generators: each subclass turns a NewsItem into a card view in createView, using
 * the parent, the item view and a description format resolved from the parent's context at
 * construction.
 */
package app.media.view

import newsfeed.MediaItemClickListener
import app.wien.core.StringResources
import at.wien.live.data.api.model.NewsItem
import android.view.View
import android.view.ViewGroup

abstract class MediaViewGenerator<M> (
    val parentView: ViewGroup,
    val itemView: View,
    val modelClass: Class<out M>
) {
    // format string filled with an alt text and a link
    protected val contentDescriptionFormat: String = parentView.context.getString(StringResources.contentDescriptionFormat)

    abstract fun createView(
        data: NewsItem,
        onItemClickListener: MediaItemClickListener?,
        errorMessage: String?
    ): View
}
