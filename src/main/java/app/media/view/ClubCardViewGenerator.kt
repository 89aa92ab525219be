/*
 * Builds the club card view for a news item whose media is a WienMediaClubCard. createView
 * inflates and binds the card layout, wires its button to the click listener, then fills the
 * member rows through bindClubCard, which relies on the binding field set just before.
 */
package app.media.view

import newsfeed.MediaItemClickListener
import android.view.View
import android.view.ViewGroup
import app.ui.binding.MaterialCardItemBinding
import app.ui.inflateView
import app.ui.setTextImage
import app.wien.core.LayoutIds
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMediaClubCard

  class ClubCardViewGenerator (parent: ViewGroup, itemView: View) :
        MediaViewGenerator<WienMediaClubCard>(
            parent,
            itemView,
            WienMediaClubCard::class.java
        ) {
    override fun createView(
        data: NewsItem,
        onItemClickListener: MediaItemClickListener?,
        errorMessage: String?
    ): View {
        val view = parentView.inflateView(LayoutIds.clubCard, false)

        binding = MaterialCardItemBinding.bind(view)

        binding.button.setOnClickListener { button -> onItemClick(onItemClickListener, data, button) }
        // The cast throws when the item's media is not a WienMediaClubCard.
        bindClubCard(view, (data.media as WienMediaClubCard).memberNumber)

        return view
    }

    private lateinit var binding: MaterialCardItemBinding

    private fun onItemClick(
        onItemClickListener: MediaItemClickListener?,
        newsItem: NewsItem,
        view: View
    ) {
        onItemClickListener?.onItemClick(newsItem)
    }

    private fun bindClubCard(view: View, memberNumber: String?) {
        // A non-empty member number shows the second row with the number and an image built from a
        // URL carrying it; a null or empty one shows the first row and clears the text.
        memberNumber?.takeIf { it.isNotEmpty() }?.let {
            binding.rowSecond.visibility = View.VISIBLE
            binding.rowFirst.visibility = View.GONE
            binding.textSecond.text = it

            val url = "https://members.example/?nr=${it}"
            binding.imageView.setTextImage(url)
        } ?: let {
            binding.rowSecond.visibility = View.GONE
            binding.rowFirst.visibility = View.VISIBLE
            binding.textSecond.text = ""
        }
    }
}
