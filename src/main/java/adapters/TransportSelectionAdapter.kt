/*
 * Keeps the full list of lines, a filtered view of it derived from the last query, and a set of
 * selected ids that is kept apart from both. Loading lines, filtering and selecting each change
 * state and then rebind every row. Clicks report the ChannelCategory to a listener set from
 * outside.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wien.core.R
import at.wien.live.data.api.model.ChannelCategory

/**
 * Grid of the transport lines of channel 5, filtered by name; a subscribed line is shown selected.
 */
class TransportSelectionAdapter : RecyclerView.Adapter<TransportSelectionAdapter.LineViewHolder>() {

    class LineViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val transportLines = mutableListOf<ChannelCategory>()
    /**
     * This is derived from transportLines and query and is rebuilt only by filter(). Every index
     * used in binding refers to this list.
     */
    private var filtered: List<ChannelCategory> = emptyList()
    /**
     * Selection is kept by id, so it survives reloading the lines and holds ids that are filtered
     * out or absent from the list.
     */
    private val selected = mutableSetOf<Int>()
    private var query = ""
    private var onTransportClick: ((ChannelCategory) -> Unit)? = null

    fun setOnTransportClick(listener: ((ChannelCategory) -> Unit)?) {
        onTransportClick = listener
    }

    fun setTransportLines(items: List<ChannelCategory>) {
        transportLines.clear()
        transportLines.addAll(items)
        // The current query is applied again, so new data stays filtered the way the user left it.
        filter(query)
    }

    fun filter(text: String) {
        query = text
        // The match is a case-insensitive substring test. For example, the query "u" keeps "U1"
        // and "U6", and an empty query keeps every line.
        filtered = transportLines.filter { it.name.contains(text, ignoreCase = true) }
        notifyDataSetChanged()
    }

    /**
     * This returns the adapter's own mutable set behind a read-only type, so later selection
     * changes show through it.
     */
    fun getSelected(): Set<Int> = selected

    fun setSelectedItem(item: ChannelCategory) {
        selected.add(item.id)
        notifyDataSetChanged()
    }

    fun removeSelectedItem(item: ChannelCategory) {
        selected.remove(item.id)
        notifyDataSetChanged()
    }

    fun setSelectedTransportLines(ids: List<Int>) {
        selected.clear()
        selected.addAll(ids)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LineViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.transport_line_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        val line = filtered[position]
        holder.textView.text = line.name
        // The view's selected state follows the id set. The item layout decides how a selected
        // line looks.
        holder.textView.isSelected = selected.contains(line.id)
        holder.textView.setOnClickListener { onTransportClick?.invoke(line) }
    }

    override fun getItemCount() = filtered.size

    override fun getItemId(position: Int) = filtered[position].id.toLong()
}
