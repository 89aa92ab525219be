/*
 * Shows news items as fixed-size cards in a RecyclerView, laid out horizontally by default.
 * onCreateViewHolder inflates and sizes each card. onBindViewHolder fills in the text, click
 * handling and margins. ResultHolder then adds one media view, built by the generator whose media
 * class matches the item's media. setItems replaces both the list and the click listener, which is
 * lateinit, so it must run with non-null items before any row is bound. enabled, label and
 * fullWidth are read only at bind time, so a change shows after the next bind.
 */
package at.wien.live.ui.components.shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMedia
import com.google.android.material.card.MaterialCardView
import databinding.FeedNewsItemBinding
import listener.ItemClickListener
import media.FifthMediaGenerator
import media.FirstMediaGenerator
import media.FourthMediaGenerator
import media.MediaViewGenerator
import media.SecondMediaGenerator
import media.SeventhMediaGenerator
import media.SixthMediaGenerator
import media.ThirdMediaGenerator
import recycler.LifecycleAdapter
import recycler.LifecycleViewHolder
import timber.log.Timber
import app.ui.dpToPx
import kotlin.math.min

class FeedNewsItemAdapter(private val isHorizontal: Boolean = true) : LifecycleAdapter<FeedNewsItemAdapter.ResultHolder>() {
    private val items: ArrayList<NewsItem> = arrayListOf()
    private lateinit var binding: FeedNewsItemBinding
    private lateinit var itemClickListener: ItemClickListener
    var enabled: Boolean = true
    var label: String? = null
    var fullWidth = false

    /**
     * Width is 85% of the screen and height is a fraction of the full screen width, both capped at
     * dpToPx(400). For example, with a 1080 px screen and a 1000 px cap, width is min(918, 1000) =
     * 918. Height is 1000 × 0.75 = 750 when horizontal, or 820 otherwise.
     */
    private fun sizeCard(parent: ViewGroup, cardView: MaterialCardView) {
        val maxWidth = dpToPx(400)
        val screenWidth = parent.resources.displayMetrics.widthPixels.toFloat()
        val width = min(screenWidth * 0.85f, maxWidth)
        val height = min(screenWidth, maxWidth) * if (isHorizontal) 0.75f else 0.82f
        // The cast holds because the card was inflated against the RecyclerView parent, which
        // supplies its layout params.
        val layoutParams = cardView.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = width.toInt()
        layoutParams.height = height.toInt()
        cardView.layoutParams = layoutParams
    }

    override fun onBindViewHolder(holder: ResultHolder, position: Int) {
        val item = this.items[position]
        holder.setEnabled(enabled)
        holder.bind(item, itemClickListener, label)

        // The first card, and every card in vertical mode, gets a left margin equal to its right
        // margin.
        if (position == 0 || !isHorizontal) {
            holder.alignLeftMargin()
        }

        if (fullWidth) {
            holder.fillWidth()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        binding = FeedNewsItemBinding.inflate(layoutInflater, parent, false)
        val cardView = binding.root as MaterialCardView
        sizeCard(parent, cardView)
        return ResultHolder(binding, parent)
    }

    /**
     * pos must be a current index, or the list assignment throws.
     */
    fun updateItem(pos: Int, newsItem: NewsItem) {
        items[pos] = newsItem
        notifyItemChanged(pos)
    }

    /**
     * A null list empties the adapter and keeps the earlier click listener.
     */
    fun setItems(items: List<NewsItem>?, onItemClickListener: ItemClickListener) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
            itemClickListener = onItemClickListener
        }

        notifyDataSetChanged()
    }

    class ResultHolder(private val binding: FeedNewsItemBinding, private val parent: ViewGroup) :
        LifecycleViewHolder(binding.root as MaterialCardView), LifecycleOwner {

        /**
         * Each holder builds its own generators, and all of them share its lifecycle and itemView.
         */
        private val mediaGenerators: List<MediaViewGenerator<out WienMedia>> = listOf(
            FirstMediaGenerator(lifecycle, parent, itemView, this),
            SecondMediaGenerator(lifecycle, parent, itemView, this),
            ThirdMediaGenerator(lifecycle, parent, itemView, this),
            FourthMediaGenerator(lifecycle, parent, itemView, this),
            FifthMediaGenerator(lifecycle, parent, itemView, this),
            SixthMediaGenerator(lifecycle, parent, itemView, this),
            SeventhMediaGenerator(lifecycle, parent, itemView, this),
        )

        private fun notifyItemClick(
            onItemClickListener: ItemClickListener,
            data: NewsItem,
            view: View
        )
        {
            onItemClickListener.onItemClick(data)
        }

        fun bind(
            data: NewsItem,
            onItemClickListener: ItemClickListener,
            label: String?,
        ) {
            binding.content.provider.text = data.provider
            binding.content.title.text = data.title
            binding.content.subtitle.text = data.subtitle

            itemView.setOnClickListener { this.notifyItemClick(onItemClickListener, data, it) }
            // A recycled holder drops the media view of the item it showed before.
            binding.mediaContent.removeAllViews()

            // The match is on the exact runtime class, so a subclass of a registered mediaClass
            // finds no generator. The first match in list order wins, and the return skips the
            // warning below.
            data.media?.let { media ->
                val generator = mediaGenerators.firstOrNull { it.mediaClass == media.javaClass }
                generator?.let {
                    val mediaView = it.createView(data, onItemClickListener, label)
                    binding.mediaContent.addView(mediaView)
                    return
                }

                // With no Timber tree planted, unmatched media is skipped silently and
                // mediaContent stays empty.
                if (Timber.treeCount() > 0) {
                    Timber.w(null as Throwable?, "No media view generator registered for class ${media.javaClass} (type: ${media.type})")
                }
            }
        }

        fun alignLeftMargin() {
            val itemViewMarginLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            itemViewMarginLayoutParams.leftMargin = (itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
        }

        fun fillWidth() {
            // This overrides the width set by sizeCard, while the height stays fixed.
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
