/*
 * Lists POI results as rows with a name, a subtitle and an optional arrow icon. Row taps and icon
 * taps go to two separately set callbacks. setItems replaces the list and the arrow setting for
 * all rows. refreshWithFocus rebinds the first row and, through pendingAccessibilityFocus, makes
 * that one bind send an accessibility event.
 */
package app.map

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.formatAsDistance
import app.ui.onClickSuspend
import app.ui.setVisible
import app.ui.binding.ImageRowBinding
import at.wien.live.data.api.model.poi.POIResult

class PoiAdapter : RecyclerView.Adapter<PoiAdapter.PoiResultHolder>() {
    private val items = mutableListOf<POIResult>()
    private var poiClickListener: ((POIResult) -> Unit)? = null
    private var copyClickListener: ((POIResult) -> Unit)? = null
    /**
     * Set by refreshWithFocus and cleared by the next bind of position 0; when the list is empty
     * it stays set until the first row is later bound.
     */
    private var pendingAccessibilityFocus = false
    private var showArrow: Boolean = true

    class PoiResultHolder(private val binding: ImageRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: POIResult,
            showArrow: Boolean,
            onItemClickListener: ((POIResult) -> Unit)?,
            onItemCopyIconClickListener: ((POIResult) -> Unit)?
        ) {
            binding.titleView.text = data.name
            // Uses the address first, then the formatted distance; when both are null the subtitle
            // text is cleared.
            binding.subtitleView.text =
                data.formattedAddress ?: data.distanceMeters?.formatAsDistance()
            binding.iconView.setVisible(showArrow)

            binding.root.onClickSuspend {
                onItemClickListener?.invoke(data)
            }
            // The arrow icon doubles as the copy button, so its taps go to the copy callback and
            // not the row callback. When showArrow is false, that button is hidden along with the
            // arrow.
            binding.iconView.setOnClickListener { view ->
                onItemCopyIconClickListener?.invoke(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiResultHolder {
        val binding =
            ImageRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PoiResultHolder(binding)
    }

    override fun onBindViewHolder(holder: PoiResultHolder, position: Int) {
        holder.bind(
            items[position],
            showArrow,
            poiClickListener,
            copyClickListener
        )

        // Send a hover-enter event to the first item once after refreshWithFocus()
        if (position == 0 && pendingAccessibilityFocus) {
            holder.itemView.postDelayed({
                holder.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
            }, 1000L)

            // Cleared at once, so only this bind sends the event, even though the event itself
            // fires a second later.
            pendingAccessibilityFocus = false
        }
    }

    fun refreshWithFocus() {
        pendingAccessibilityFocus = true
        notifyItemChanged(0)
    }

    fun setItems(poiResult: List<POIResult>?, showArrow: Boolean = true) {
        this@PoiAdapter.showArrow = showArrow
        items.clear()
        if (poiResult != null) {
            items.addAll(poiResult)
        }
        notifyDataSetChanged()
    }

    /**
     * Takes longitude before latitude and compares both with exact Double equality, returning the
     * first matching item. Items without geometry or location never match.
     */
    fun findByLatLng(lng: Double, lat: Double): POIResult? {
        if (items.isEmpty()) return null

        for (i in items.indices) {
            if (items[i].geometry?.location?.lat == lat && items[i].geometry?.location?.lng == lng) {
                return items[i];
            }
        }
        return null
    }


    fun setOnItemClickListener(listener: ((POIResult) -> Unit)?) {
        this@PoiAdapter.poiClickListener = listener
    }

    fun setOnItemCopyClickListener(listener: ((POIResult) -> Unit)?) {
        this@PoiAdapter.copyClickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
