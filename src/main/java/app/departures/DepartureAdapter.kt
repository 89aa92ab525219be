/*
 * Flattens a WienMediaDeparture into one list of stations and their monitors, and picks a layout
 * for each row by its type.
 */
package app.departures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearDetailBinding
import app.ui.binding.TwoTextBinding
import at.wien.live.data.api.model.Monitor
import at.wien.live.data.api.model.PublicTransportStation
import at.wien.live.data.api.model.WienMediaDeparture

/**
 * The departure board: each station's title, then one row per line and direction with its next
 * two countdowns.
 */
class DepartureAdapter(
    compact: Boolean,
    private val onItemClick: ((AdapterView<*>?, View?, Int, Long) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds PublicTransportStation and Monitor objects mixed together, in display order.
     */
    private val rows = ArrayList<Any>()

    fun updateDepartures(departure: WienMediaDeparture) {
        rows.clear()
        // Each station is followed by the monitors of all its entries, so stations with three and
        // one monitors give station, three monitors, station, monitor; null lists add nothing.
        departure.realtimeData?.forEach { station ->
            rows.add(station)
            station.realtimeData?.forEach { line -> rows.addAll(line.monitors) }
        }
        notifyDataSetChanged()
    }

    /**
     * 0 marks a station title and 1 a monitor row; onCreateViewHolder uses the same numbers.
     */
    override fun getItemViewType(position: Int): Int = if (rows[position] is PublicTransportStation) 0 else 1

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = if (viewType == 0) TwoTextBinding.inflate(inflater, parent, false).root
        else LinearDetailBinding.inflate(inflater, parent, false).root
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        if (row is PublicTransportStation) {
            TwoTextBinding.bind(holder.itemView).titleView.text = row.name
        } else {
            // Only the monitor's first line is shown, so each Monitor needs at least one line.
            val line = (row as Monitor).lines[0]
            // Departures without a countdown are skipped before the first two are taken:
            // countdowns null, 3, 7, 12 show 3 and 7.
            val countdowns = line.departures?.departure.orEmpty().mapNotNull { it.departureTime.countdown }
            val binding = LinearDetailBinding.bind(holder.itemView)
            binding.title.text = line.name
            binding.subtitle.text = line.towards
            // With fewer than two countdowns, the missing values stay blank.
            binding.value1.text = countdowns.getOrNull(0)?.toString() ?: ""
            binding.value2.text = countdowns.getOrNull(1)?.toString() ?: ""
        }
        // The listener keeps the position from bind time and passes it as both position and id,
        // with no AdapterView.
        holder.itemView.setOnClickListener { onItemClick?.invoke(null, it, position, position.toLong()) }
    }
}
