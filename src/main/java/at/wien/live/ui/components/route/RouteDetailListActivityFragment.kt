/*
 * Shows the legs of one trip in a list. onCreateView takes the trip from the fragment arguments
 * and writes the trip title into the header text. onActivityCreated sets up the list's layout
 * manager and dividers, then attaches the leg adapter. Tapping a leg calls that leg's details().
 * The binding lives from onCreateView to onDestroyView.
 */
package at.wien.live.ui.components.route

import routedetail.ListDividerDecoration
import routedetail.RouteDetailArgs
import routedetail.TripLegAdapter
import screens.NewsScreen
import app.ui.hideActionBar
import app.ui.binding.ListWithTitleBinding
import app.wien.core.StringResources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import at.altetor.wave.commons.Trip
import logging.Logger
import base.BaseFragment

class RouteDetailListActivityFragment : BaseFragment(), NewsScreen {
    private var binding: ListWithTitleBinding? = null
    private val requireBinding: ListWithTitleBinding
        get() = binding!!

    /**
     * Stays null when the arguments carry no trip; then no adapter is ever attached.
     */
    private var trip: Trip? = null

    private fun setupTripLegs() {

        trip?.let {
            val adapter = TripLegAdapter(
                trip = it,
                clickListener = {
                    if (Logger.outputCount() > 0) {
                        // The check on outputCount means the message string is built only when a
                        // log output exists.
                        Logger.d(null, "User clicked on trip leg $it")
                    }
                    it.details()
                }
            )
            requireBinding.list.adapter = adapter
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = ListWithTitleBinding.inflate(inflater, container, false)

        // trip is replaced only when arguments exist and hold a non-null trip; otherwise it keeps
        // its earlier value.
        arguments?.let { RouteDetailArgs.fromBundle(it) }?.trip?.let {
            trip = it
        }

        // Without a trip, null is passed as the title format argument.
        requireBinding.emptyText.text =
            context?.getString(StringResources.route_detail_title, (trip?.title()))

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideActionBar()
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (Logger.outputCount() > 0) {
            Logger.d(null, "onActivityCreated")
        }
        requireBinding.list.apply {
            // Fixed size tells the RecyclerView that adapter changes do not resize it, so it can
            // skip relayout.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // Divider decoration between the trip legs
            addItemDecoration(ListDividerDecoration(context))
        }

        // Runs after the layout manager is set, so the adapter is attached to a configured list.
        setupTripLegs()
    }

}
