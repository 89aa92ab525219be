/*
 * Shows POI categories in a RecyclerView, one row each with name, icon glyph and tinted icon
 * background. setItems replaces the whole list and redraws every row. The click listener is handed
 * to each row as it is bound, and a tap passes that row's category to it.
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
import app.wien.core.LayoutIds
import app.wien.core.ViewIds
import at.wien.live.data.model.PoiCategory

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryResultHolder>() {
    /**
     * Holds its own copy of the elements given to setItems, so later changes to the caller's list
     * don't reach the adapter.
     */
    private val items = mutableListOf<PoiCategory>()
    private var categoryClickListener: CategoryClickListener? = null

    class CategoryResultHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bind(
            data: PoiCategory,
            onItemClickListener: CategoryClickListener?
        ) {

            itemView.findViewById<TextView>(ViewIds.categoryTitleView)
                .text = data.displayName

            itemView.findViewById<TextView>(ViewIds.categoryIconView)
                .text = IconGlyphs.glyphFor(data.icon)

            // Color.parseColor throws IllegalArgumentException for a colour string it can't parse,
            // so backgroundColor must be in a form it accepts, such as #RRGGBB. SRC mode replaces
            // the drawable's pixels with that colour.
            itemView.findViewById<RelativeLayout>(ViewIds.iconBackground)
                .background.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.parseColor(data.backgroundColor),
                    BlendModeCompat.SRC
                )

            // Captures the listener current at bind time; a listener set later only reaches rows
            // bound after that.
            itemView.onClickSuspend {
                onItemClickListener?.onClick(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryResultHolder {
        val v = parent.inflateView(LayoutIds.categoryItem, false)
        return CategoryResultHolder(v)
    }

    override fun onBindViewHolder(holder: CategoryResultHolder, position: Int) {
        holder.bind(items[position], categoryClickListener)
    }

    fun setItems(categories: List<PoiCategory>?) {
        items.clear()
        if (categories != null) {
            items.addAll(categories)
        }
        notifyDataSetChanged()
    }

    fun setOnCategoryClickListener(listener: CategoryClickListener?) {
        this@CategoryAdapter.categoryClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
