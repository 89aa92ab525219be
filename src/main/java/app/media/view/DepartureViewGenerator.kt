/*
 * Builds a card with a departures list for a news item whose media is a WienMediaDeparture.
 * createView inflates the card binding, and an error message takes the list's place: the label
 * shows the message and no adapter is set. Without an error, a DepartureAdapter is filled from the
 * media and attached to the list with a vertical LinearLayoutManager. Item clicks reach
 * onDepartureItemClick, which only logs.
 */
package app.media.view

import newsfeed.MediaItemClickListener
import logging.Logger
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.departures.DepartureAdapter
import app.ui.binding.CardRecyclerBinding
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMediaDeparture

  class DepartureViewGenerator (parent: ViewGroup, itemView: View) :
        MediaViewGenerator<WienMediaDeparture>(
            parent,
            itemView,
            WienMediaDeparture::class.java
        ) {
    override fun createView(
        data: NewsItem,
        onItemClickListener: MediaItemClickListener?,
        errorMessage: String?
    ): View {

        binding = CardRecyclerBinding.inflate(
            LayoutInflater.from(parentView.context),
            parentView,
            false
        )

        errorMessage?.let {
            binding.labelView.visibility = View.VISIBLE
            binding.labelView.text = it
        } ?: let{
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            binding.labelView.visibility = View.INVISIBLE

            val adapter = DepartureAdapter(false) { adapterView, view, position, id ->
                onDepartureItemClick(adapterView, view, position, id)
            }

            data.media?.let {
                adapter.updateDepartures(it as WienMediaDeparture)
            } ?: let{
                // Missing media leaves the adapter unfilled; the problem is logged locally when a
                // log tree is planted and is also written to the Crashlytics log.
                if (Logger.treeCount() > 0) {
                    Logger.warn(null, "MediaViewGeneratorDeparture: media is null (${data})")
                }
                FirebaseCrashlytics.getInstance().log("MediaViewGeneratorDeparture: media is null (${data})")
            }

            val v = binding.itemList
            v.layoutManager = LinearLayoutManager(itemView.context)
            v.adapter = adapter
            // keep the parent from intercepting touches while the list is touched
            v.setOnTouchListener(object : View.OnTouchListener {

                override fun onTouch(v: View, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(true)
                        MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                    // Returning false leaves the event unconsumed, so the list still scrolls and
                    // handles it itself.
                    return false
                }

            })
        }

        return binding.root
    }

    private fun onDepartureItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // The click has no effect beyond this debug log.
        if (Logger.treeCount() > 0) {
            Logger.debug(null, "DepartureAdapter on item click position=$position id=$id")
        }
    }

    private lateinit var binding: CardRecyclerBinding

}
