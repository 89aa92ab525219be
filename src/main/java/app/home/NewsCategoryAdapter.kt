/*
 * Shows news categories in a full-width list on top of CategoryAdapterBase. Each row lays out its
 * items vertically with stable ids. setCategory swaps the content for one category through
 * DiffUtil, so only changed rows are animated. replaceDepartureMedia instead patches departure
 * items in place and redraws every row. hasDepartureTable reports whether any item currently holds
 * departure media.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.inflateView
import app.wien.core.LayoutIds
import app.wien.core.ViewIds
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.WienMediaDeparture
import category.CategoryAdapterBase
import newsfeed.MediaItemClickListener

internal class NewsCategoryAdapter(private var fragment: Fragment) : CategoryAdapterBase() {
    fun hasDepartureTable(): Boolean {
        // True as soon as one item in any category is a WienMediaDeparture; an empty category list
        // gives false.
        val result = categories.any { category -> category.items.any { it.media is WienMediaDeparture } }
        println(" has Dep table $result")
        return result
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // create a new view
        val v: View =
            parent.inflateView(LayoutIds.categoryItem, false)
        v.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT // the layout is as wide as the map's category chip; a category here fills the list
        return ViewHolder(v)
    }

    fun replaceDepartureMedia(wienMediaDeparture: WienMediaDeparture) {
        // Only the first departure item in each category is replaced; categories without one are
        // left as they are.
        categories.iterator().forEach { category ->
            category.items.firstOrNull {it.media is WienMediaDeparture }?.apply {
                media = wienMediaDeparture
            }
        }
        // All rows are redrawn because the change goes into existing item objects and no list
        // entry is swapped.
        notifyDataSetChanged()
    }

    fun setCategory(data: NewsCategory) {
        // The diff is calculated synchronously before the list is cleared, while categories still
        // holds the old rows. After the clear, both sides would show the new content.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(DiffCallback(categories, listOf(data)))
        categories.clear()
        categories.add(data)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Uses the fixedId hash when one is set, otherwise the category's own hash. Two categories
     * with equal fixedId values get the same id.
     */
    override fun getItemId(position: Int): Long =
        (if (categories[position].fixedId != null) categories[position].fixedId.hashCode()
        else categories[position].hashCode()).toLong()

    class ViewHolder(v: View) : CategoryAdapterBase.ViewHolder(v, false) {
        override fun bind(
            data: NewsCategory,
            onItemClickListener: MediaItemClickListener,
            errorMessage: String?
        ) {
            super.bind(data, onItemClickListener, errorMessage)
            // Every bind installs a fresh vertical LinearLayoutManager on the row's inner item
            // list.
            val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            itemView.findViewById<RecyclerView>(ViewIds.itemsRecyclerView).apply {
                setLayoutManager(layoutManager)
            }
            itemsAdapter.setHasStableIds(true)
            // Turns off nested scrolling for the row view itself.
            ViewCompat.setNestedScrollingEnabled(itemView, false)
        }
    }
}
