package app.departures

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding
import at.wien.live.data.api.model.PublicTransportStation
import at.wien.live.data.api.model.PublicTransportStationLine
import at.wien.live.data.api.model.WienMediaDeparture

/**
 * The departure table: one row per line of each station, with the station as subtitle.
 */
class DepartureAdapter(
    private val showStationHeader: Boolean,
    private val onItemClick: ((AdapterView<*>?, View?, Int, Long) -> Unit)?
) : RecyclerView.Adapter<DepartureAdapter.ViewHolder>() {

    private val rows = mutableListOf<Pair<PublicTransportStation, PublicTransportStationLine>>()

    class ViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateDepartures(departure: WienMediaDeparture) {
        rows.clear()
        departure.realtimeData.orEmpty().forEach { station ->
            station.realtimeData.orEmpty().forEach { line -> rows.add(station to line) }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (station, line) = rows[position]
        holder.binding.titleView.text = line.name
        holder.binding.subtitleView.text = station.name
        holder.binding.subtitleView.visibility = if (showStationHeader || position == 0 ||
            rows[position - 1].first !== station) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { view ->
            onItemClick?.invoke(null, view, holder.bindingAdapterPosition, getItemId(holder.bindingAdapterPosition))
        }
    }
}
