/*
 * Builds the disturbance card for a news item whose media is a WienMediaDisturbance. createView
 * styles the header by whether the user has subscribed lines, fills a DisturbanceAdapter with the
 * disturbed lines and lays them out in a grid whose span sizes come from
 * DisturbanceSpanSizeLookup. The grid has dim*dim spans while the lookup works in units of dim, so
 * a full row of dim items at dim spans each fills it.
 */
package app.media.view

import newsfeed.DisturbanceAdapter
import newsfeed.MediaItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ProfileCardBinding
import app.ui.setVisible
import app.wien.core.StringResources
import app.wien.core.WindowStyleResources
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMediaDisturbance
import kotlin.math.ceil

  class DisturbanceViewGenerator(parent: ViewGroup, itemView: View) :
        MediaViewGenerator<WienMediaDisturbance>(
            parent,
            itemView,
            WienMediaDisturbance::class.java
        ) {
    override fun createView(
        data: NewsItem,
        onItemClickListener: MediaItemClickListener?,
        errorMessage: String?
    ): View {

        val media: WienMediaDisturbance = data.media as WienMediaDisturbance

        binding = ProfileCardBinding.inflate(
            LayoutInflater.from(parentView.context),
            parentView,
            false
        )

        val lines = media.disturbedLines
        val subscribedLines = media.subscribedLines
        // Null or empty subscribed lines count as unsubscribed, which selects the format string,
        // the title text and the inactive color, and shows the action button.
        val unsubscribed = subscribedLines.isNullOrEmpty()
        val disturbanceAdapter = DisturbanceAdapter()

        // The footer appears only with more than 10 disturbed lines.
        binding.footerView.setVisible((lines?.size ?: 0) > 10)

        val linesTextResId = if (unsubscribed) StringResources.unsubscribedFormat else StringResources.subscribedFormat

        binding.titleView.setText(if (unsubscribed) "ballot-check" else "check")
        var color = itemView.context.resources.getColor(if (unsubscribed) WindowStyleResources.colorInactive else WindowStyleResources.colorActive)
        binding.titleView.background?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC)

        // Subtitle and title show only when the line list exists but is empty; a null list hides
        // both.
        binding.subtitleView.setVisible(lines != null && lines.size == 0)
        binding.titleView.setVisible(lines != null && lines.size == 0)

        binding.subtitleView.text = itemView.context.getString(linesTextResId, subscribedLines?.joinToString(", "))

        binding.actionButton.setVisible(unsubscribed)

        disturbanceAdapter.setLines(lines, null)

        // dim is the line count clamped to 1..5, and 1 when the list is null: 0 lines give 1, 3
        // give 3, 12 give 5.
        var dim = lines?.size ?: 1
        if (dim <= 0) {
            dim = 1
        } else if (dim > 5) {
            dim = 5
        }

        binding.itemList
            .let{ v ->
                val layoutManager = GridLayoutManager(itemView.context, dim * dim)
                v.layoutManager = layoutManager

                v.adapter = disturbanceAdapter

                layoutManager.spanSizeLookup = DisturbanceSpanSizeLookup(lines?.size ?: 0, dim)
                v.suppressLayout(true)
            }


        return binding.root
    }

    private lateinit var binding: ProfileCardBinding

    private class DisturbanceSpanSizeLookup(
        val itemCount: Int,
        val spanCount: Int
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Both count rows of spanCount items; rowNumber starts at 1 for position 0.
            val rowCount = ceil(itemCount.toFloat() / spanCount).toInt()
            val rowNumber = ceil((position + 1.0f) / spanCount).toInt()

            // only a single row or the last row gets a computed span size
            if (rowCount != 1 && rowCount != rowNumber) {
                return spanCount
            } else {
                var effectiveSpanCount = spanCount
                // The remainder of items over spanCount picks the last row's widths. With
                // spanCount 5 (grid of 25): 6 items give position 5 a span of (25+5)/2 = 15; 7
                // items give position 5 25/2 = 12 while position 6 keeps 5; 8 items give each of
                // the last three 25/3 = 8. With 1 to 5 items the remainder is 0 and spanCount is
                // kept.
                when (itemCount % effectiveSpanCount) {
                    0 -> {
                        // full last row => keep spanCount
                    }
                    1 -> {
                        effectiveSpanCount = (effectiveSpanCount * effectiveSpanCount + effectiveSpanCount) / 2
                    }
                    2 -> {
                        // every item except the one at position % spanCount == 1 is spread over the row
                        if (position % effectiveSpanCount != 1) {
                            effectiveSpanCount = (effectiveSpanCount * effectiveSpanCount) / (itemCount % effectiveSpanCount)
                        }
                    }

                    else -> {
                        effectiveSpanCount = (effectiveSpanCount * effectiveSpanCount) / (itemCount % effectiveSpanCount)
                    }
                }
                return effectiveSpanCount
            }
        }
    }

}
