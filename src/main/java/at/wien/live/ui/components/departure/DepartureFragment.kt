/*
 * Shows a list of real-time departures, either for a station name passed in the "query" argument
 * or for the device's last known location. onCreateView inflates the header layout and styles the
 * window, and onViewCreated sets up the list. It then wires queryLiveData to a realtime fetch and
 * picks the station path or the location path. Both paths end in showDepartures, which combines
 * the response with the stored location and hands the result to the adapter. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package at.wien.live.ui.components.departure

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import at.wien.live.data.api.model.OgdRealtimeResponse
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienMediaDeparture
import base.BaseFragment
import controller.AppController
import app.ui.binding.CardRecyclerBinding
import app.ui.binding.HeaderBinding
import app.departures.DepartureAdapter
import app.departures.LocationViewModel
import app.departures.RealtimeViewModel
import windowstyle.WindowInsetsHelper
import app.wien.core.StringResources
import app.wien.core.WindowStyleResources
import screens.NewsScreen
import app.ui.AppErrorType
import app.ui.MessageStatus
import app.ui.setVisible
import app.ui.showActionBar
import app.ui.showAlert
import app.ui.showBottomNavigation
import app.ui.showErrorOnce

class DepartureFragment : BaseFragment(), NewsScreen{

    /**
     * Must be assigned before onViewCreated first touches either view model, because both
     * delegates read it lazily through their factory lambdas.
     */
    lateinit var viewModelFactory: AppController

    private val departureViewModel: RealtimeViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the activity, so location state is shared with other fragments of the same
     * activity rather than owned by this fragment.
     */
    private val locationViewModel: LocationViewModel by activityViewModels { viewModelFactory }

    /**
     * Only showStation sets this; each value triggers the observer in onViewCreated, which starts
     * a station fetch.
     */
    private val queryLiveData = MutableLiveData<String>()

    private var _binding: HeaderBinding? = null

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val wannCard: CardRecyclerBinding
        get() = binding.cardSection

    private var departureAdapter: DepartureAdapter? = null

    /**
     * Replaced only in observeLocation, and only for a location inside Vienna; in station mode
     * showDepartures keeps this default.
     */
    var location: Location = Location("Wave")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = HeaderBinding.inflate(inflater, container, false)
        val contentView = binding.root
        setHasOptionsMenu(true)

        val decorView = activity?.window?.decorView
        if (decorView != null) {
            WindowInsetsHelper.applyStyle(decorView, WindowStyleResources.decorStyle)
        }

        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showActionBar()

        showBottomNavigation()

        departureAdapter = DepartureAdapter(false, null)
        wannCard.itemList.layoutManager = LinearLayoutManager(context)
        wannCard.itemList.adapter = departureAdapter

        // Load departures for the station whenever the query changes
        queryLiveData.observe(viewLifecycleOwner) { query ->
            departureViewModel.fetchRealtime(
                stationNames = query
            ).observe(viewLifecycleOwner) { resource ->

                when (resource.status) {
                    // An exception message of "not_in_vienna" only reveals the label with whatever
                    // text it already holds; any other error shows an alert instead.
                    Resource.Status.ERROR -> {
                        if (resource.exception?.message == "not_in_vienna") {
                            wannCard.labelView.visibility = View.VISIBLE
                        } else {
                            showAlert(StringResources.errorTitle, StringResources.departuresUnavailable)
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        showDepartures(resource.data)
                    }
                    else -> {}
                }
            }
        }


        // A missing argument, an empty string and the literal text "null" all select the location
        // path below.
        val query = getArguments()?.getString("query");

        // Without a station query the departures follow the current location
        if (query == "null" || query.isNullOrEmpty()) {
            observeLocation()
        } else {
            // Runs after the query observer is registered, so the value set inside showStation is
            // delivered to it.
            showStation(query)
        }


        binding.logoView.setOnClickListener { super.navigateBack() }

        binding.captionView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not hold the destroyed view hierarchy; binding
        // must not be used after this.
        _binding = null
    }

    private fun observeLocation() {
        binding.captionView.text = "Abfahrten"

        // A non-null error is shown with a localized suffix appended; null values are ignored.
        locationViewModel.locationError.observe(viewLifecycleOwner) {
            if (it != null) {
                wannCard.labelView.text = "$it ${context?.getString(StringResources.locationErrorSuffix)}"
                wannCard.labelView.setVisible(true)
            }
        }
        locationViewModel.lastLocation.observe(viewLifecycleOwner) {
            if (it != null) {
                // Coordinates outside Vienna show a message and skip the fetch, so the list keeps
                // its previous contents.
                if (departureViewModel.isOutsideVienna(
                        it.latitude, it.longitude
                    )
                ) {
                    wannCard.labelView.text = context?.getString(StringResources.notInVienna)
                    wannCard.labelView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the label's space in the layout.
                    wannCard.labelView.visibility = View.INVISIBLE

                    // Stored before fetching so showDepartures pairs the response with the
                    // location it was requested for.
                    location = it

                    // Each new location emission starts a fresh fetch and attaches another
                    // observer, all tied to the view lifecycle.
                    departureViewModel.fetchRealtime(
                        it
                    ).observe(viewLifecycleOwner) { resource ->
                        when (resource.status) {
                            Resource.Status.ERROR -> {
                                resource.exception?.message
                                showAlert(StringResources.errorTitle, StringResources.departuresUnavailable)
                            }
                            Resource.Status.SUCCESS -> {
                                showDepartures(resource.data)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun showStation(name: String) {
        // Location errors are also shown in station mode, although no location is used for the
        // fetch here.
        locationViewModel.locationError.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                wannCard.labelView.text = "$it ${context?.getString(StringResources.locationErrorSuffix)}"
                wannCard.labelView.visibility = View.VISIBLE
            }
        }

        binding.captionView.text = name

        queryLiveData.value = name
    }


    private fun showDepartures(data: OgdRealtimeResponse?) {
        // Copies the fragment's current location, so buildStations receives the location of the
        // latest accepted update, or the default in station mode.
        val departure = WienMediaDeparture().apply {
            this.location = this@DepartureFragment.location
        }

        if (data == null) {
            showErrorOnce(StringResources.errorTitle, StringResources.departuresNoData, AppErrorType.DEPARTURE_TABLE_SERVER, MessageStatus.ERROR)
        } else if (data.message.messageCode == 311) {
            showErrorOnce(StringResources.errorTitle,StringResources.departuresUnavailable,AppErrorType.DEPARTURE_TABLE_SERVER, MessageStatus.ERROR)
        } else {
            departure.realtimeData = departureViewModel.buildStations(
                data,
                departure.location
            )
            // The adapter is non-null here because onViewCreated creates it before any observer
            // can deliver data.
            departureAdapter!!.updateDepartures(
                departure
            )
        }
    }


}
