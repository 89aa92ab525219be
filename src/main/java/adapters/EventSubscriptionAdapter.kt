/*
 * Holds an owned list of keyword strings and binds each one to a row with a name and a remove
 * control. A click reports the row's string to the listener set from outside, and that listener is
 * expected to change the list and call setEvents.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wien.core.R

/**
 * The subscribed event keywords, each with a remove button.
 */
class EventSubscriptionAdapter : RecyclerView.Adapter<EventSubscriptionAdapter.EventViewHolder>() {

    /**
     * The two views are looked up once per holder, when it is created, not on every bind.
     */
    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.event_name)
        val remove: View = view.findViewById(R.id.event_remove)
    }

    private val events = mutableListOf<String>()
    private var onEventRemove: ((String) -> Unit)? = null

    fun setOnEventRemove(listener: ((String) -> Unit)?) {
        onEventRemove = listener
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list show
     * only after another setEvents. Every row is then rebound.
     */
    fun setEvents(items: List<String>) {
        events.clear()
        events.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.event_item, parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = events[position]
        holder.name.text = event
        // The listener is read at click time, so a listener set after binding still gets the
        // click. It receives the string, not the position.
        holder.remove.setOnClickListener { onEventRemove?.invoke(event) }
    }

    override fun getItemCount() = events.size
}
