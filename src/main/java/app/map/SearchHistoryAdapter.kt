/*
 * Lists search history entries as rows with a title, an optional subtitle, an icon glyph and a
 * tinted icon background. A tapped entry is passed to the click callback. setItems swaps in a new
 * list and redraws every row, and the callback is read as each row is bound.
 */
package app.map

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView
import app.icons.IconGlyphs
import app.ui.inflateView
import app.ui.onClickSuspend
import app.ui.setVisible
import app.wien.core.LayoutIds
import app.wien.core.ViewIds
import at.wien.live.data.model.SearchHistory

class SearchHistoryAdapter : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryResultHolder>() {
    private val items = mutableListOf<SearchHistory>()
    private var itemClickListener: ((SearchHistory) -> Unit)? = null

    class SearchHistoryResultHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(
            data: SearchHistory,
            onItemClickListener: ((SearchHistory) -> Unit)?
        ) {

            itemView.findViewById<TextView>(ViewIds.titleView).text = data.title

            val subtitle = itemView.findViewById<TextView>(ViewIds.subtitleView)
            // Both branches set visibility because rows are recycled; otherwise an entry without a
            // subtitle could keep the previous entry's subtitle showing.
            if (data.subtitle == null) {
                subtitle.setVisible(false)
            } else {
                subtitle.setVisible(true)
                subtitle.text = data.subtitle
            }

            itemView.findViewById<TextView>(ViewIds.iconView).text =
                IconGlyphs.glyphFor(data.icon)

            // Follows the same colour rule as category rows: the string must parse with
            // Color.parseColor, or binding throws.
            itemView.findViewById<RelativeLayout>(ViewIds.iconBackground).background.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.parseColor(data.backgroundColor),
                    BlendModeCompat.SRC
                )

            // The callback captured is the one passed at this bind; a callback set later only
            // reaches rows bound afterwards.
            itemView.onClickSuspend {
                onItemClickListener?.invoke(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryResultHolder {
        val v = parent.inflateView(LayoutIds.searchHistoryItem, false)
        return SearchHistoryResultHolder(v)
    }

    override fun onBindViewHolder(holder: SearchHistoryResultHolder, position: Int) {
        holder.bind(items[position], itemClickListener)
    }

    /**
     * A null list empties the adapter; notifyDataSetChanged rebinds every visible row instead of
     * animating individual changes.
     */
    fun setItems(searchHistory: List<SearchHistory>?) {
        items.clear()
        if (searchHistory != null) {
            items.addAll(searchHistory)
        }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ((SearchHistory) -> Unit)?) {
        this@SearchHistoryAdapter.itemClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
