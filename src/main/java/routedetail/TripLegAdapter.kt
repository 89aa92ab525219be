/*
 * Shows a trip's legs as two-line rows and hands a tapped leg to the caller's listener. The legs
 * are taken from the trip once, when the adapter is built, and a trip without legs gives an empty
 * list.
 */
package routedetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoTextBinding
import at.altetor.wave.commons.Trip
import at.altetor.wave.commons.TripLeg

/**
 * The legs of one trip: the line with its destination, then where and when the leg starts and ends.
 */
class TripLegAdapter(
    trip: Trip,
    private val clickListener: (TripLeg) -> Unit,
) : RecyclerView.Adapter<TripLegAdapter.ViewHolder>() {

    private val legs: List<TripLeg> = trip.legs.orEmpty()

    class ViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = legs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val leg = legs[position]
        // A leg with line U1 and destination X shows "U1 X". A missing part is dropped together
        // with its space, so if both are null the title is empty.
        holder.binding.titleView.text = listOfNotNull(leg.line, leg.destination).joinToString(" ")
        holder.binding.subtitleView.text = leg.details()
        // The listener is set again on every bind, so a recycled row reports the leg it shows now.
        holder.binding.root.setOnClickListener { clickListener(leg) }
    }
}
