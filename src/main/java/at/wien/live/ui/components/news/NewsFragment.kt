/*
 * Shows a pull-to-refresh list of news categories and, when a location is known, a live departures
 * entry built from realtime data. The shared NewsViewModel drives the screen: its newsCategories
 * resource fills the adapter, its clickedNewsItem is observed to send a tap to the departure tab,
 * a deep link or an in-app web view, and its expandedState opens and closes the panel. Departures
 * are loaded for a location and reloaded 40 seconds after each success or retried error, through a
 * main-thread handler whose pending callbacks are cleared when the view is destroyed. The
 * "category" and "id" arguments are read in onViewCreated before the adapter is built, because
 * setupRecyclerView uses selectedId.
 */
package at.wien.live.ui.components.news

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.OgdRealtimeResponse
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienMediaDeparture
import at.wien.live.ui.MainActivity
import base.BaseFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.wien.core.StringResources
import app.wien.core.ViewIds
import app.wien.core.WaveLocations
import app.wien.core.WindowStyleResources
import app.ui.binding.RefreshListBinding
import app.departures.LocationViewModel
import app.departures.RealtimeViewModel
import app.ui.AppErrorType
import app.ui.hideBottomNavigation
import app.ui.observeOnceNonNull
import app.ui.openUrlOrDeepLink
import app.ui.openWebView
import app.ui.showActionBar
import app.ui.showAlert
import app.ui.showBottomNavigation
import app.ui.showErrorOnce
import windowstyle.WindowInsetsHelper
import logging.Logger
import newsfeed.MediaItemClickListener
import app.home.NewsCategoryAdapter
import app.news.NewsViewModel
import kotlinx.coroutines.launch
import app.home.PanelState
import screens.NewsScreen
import controller.AppController

class NewsFragment: BaseFragment(), NewsScreen {

    private var binding: RefreshListBinding? = null

    private lateinit var newsCategoryAdapter: NewsCategoryAdapter

    /**
     * Must be assigned before any of the three view model delegates below is first read, or the
     * lateinit access throws.
     */
    lateinit var viewModelFactory: AppController

    /**
     * Scoped to the activity, so other fragments of the same activity share these instances; the
     * realtime model below is scoped to this fragment only.
     */
    private val newsViewModel: NewsViewModel by activityViewModels { viewModelFactory }

    private val locationViewModel: LocationViewModel by activityViewModels { viewModelFactory }

    private val realtimeViewModel: RealtimeViewModel by viewModels { viewModelFactory }

    /**
     * Delayed departure reloads run on the main thread, where the adapter and LiveData observers
     * may be used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * An empty filter means no category is applied. selectedId becomes "0" when the "id" argument
     * is missing.
     */
    private var categoryFilter = ""
    private var selectedId = ""

    init {
        if (Logger.treeCount() > 0) Logger.log(null, "NewsFragment init")
    }

    /**
     * A null response and message code 311 each show an error once and leave the departure entry
     * unchanged. Otherwise stations are built for the departure's location and the adapter swaps
     * in the departure media.
     */
    private fun handleRealtimeResponse(departure: WienMediaDeparture, response: OgdRealtimeResponse?) {
        if (response == null) {
            showErrorOnce(StringResources.title_transit_not_available, StringResources.msg_departures_fail, AppErrorType.DEPARTURE_TABLE_SERVER)
            return
        }
        if (response.message.messageCode == 311) {
            showErrorOnce(StringResources.title_transit_not_available, StringResources.msg_transit_stop_monitor_stop_force_match, AppErrorType.DEPARTURE_TABLE_SERVER)
            return
        }
        departure.realtimeData = realtimeViewModel.buildStations(response, departure.location)
        showDeparture(departure)
    }

    private fun openWebViewWithIntent(title: String, link: String) {
        if (Logger.treeCount() > 0) Logger.log(null,"openWebViewWithIntent '$title': '$link'")

        // Cleared first because LiveData hands its latest value to a newly attached observer,
        // which would reopen the same item. The panel is expanded only when openWebView returns
        // true.
        newsViewModel.clickedNewsItem.value = null
        if (openWebView(title, link)) {
            newsViewModel.expandedState.value = PanelState.EXPANDED
        }
    }

    private fun showNewsCategories(newsCategories: List<NewsCategory>) {
        // A tap only stores the item in clickedNewsItem, so all opening logic stays in the
        // observer set up in onViewCreated.
        newsCategoryAdapter.submitCategories(newsCategories, object : MediaItemClickListener {
            override fun onItemClick(newsItem: NewsItem) {
                newsViewModel.clickedNewsItem.value = newsItem
            }
        })
        if (categoryFilter.isNotEmpty()) {
            newsCategoryAdapter.setCategoryFilter(categoryFilter)
            // Scrolls to the position the adapter reports for the filtered category.
            requireBinding().list.scrollToPosition(newsCategoryAdapter.positionOf(categoryFilter))
        }
    }

    private fun showDeparture(departure: WienMediaDeparture) {
        newsCategoryAdapter.replaceDepartureMedia(departure)
    }

    private fun openNewsItem(newsItem: NewsItem) {
        // A null provider or url is passed on as an empty string, and the alternate Android url is
        // passed as is.
        openLink(newsItem.provider ?: "", newsItem.link.url ?: "", newsItem.link.urlAlternateAndroid)
    }

    private fun openDepartureTab() {
        navController().navigate(ViewIds.departureTab)
        newsViewModel.clickedNewsItem.value = null
        newsViewModel.selectCategory("departure")
    }

    private fun openLink(title: String, link: String, alternativeUrl: String?) {
        // A true result means the link or deep link was handled. Otherwise it falls back to the
        // web view, which clears the clicked item itself.
        if (openUrlOrDeepLink(link, alternativeUrl)) {
            newsViewModel.clickedNewsItem.value = null
            return
        }
        openWebViewWithIntent(title, link)
    }

    private fun setupRecyclerView() {
        newsCategoryAdapter = NewsCategoryAdapter(this)
        // Stable ids and the selected id are set before the adapter is attached to the list.
        newsCategoryAdapter.setHasStableIds(true)
        newsCategoryAdapter.setSelectedId(selectedId)
        requireBinding().list.adapter = newsCategoryAdapter
        requireBinding().list.layoutManager = LinearLayoutManager(context)
        requireBinding().list.setItemViewCacheSize(5)
    }

    private fun setupSwipeContainer() {
        requireBinding().refresh.setOnRefreshListener {
            // Runs in a coroutine bound to the fragment lifecycle. The refresh spinner is stopped
            // by the newsCategories observer, not here.
            lifecycleScope.launch {
                newsViewModel.refresh()
            }
        }
    }



    private fun postLocationUpdate(location: Location, delayMillis: Long) {
        // Each run adds a new observer to a fresh fetchRealtime result; an earlier pending reload
        // is dropped so a refresh does not start a second chain.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({ loadDeparturesForLocation(location) }, delayMillis)
    }

    private fun loadDeparturesForLocation(location: Location) {

        val isOutside = realtimeViewModel.isOutsideVienna(location.latitude, location.longitude)

        // Outside the area the entry is replaced by an empty departure with an info message, and
        // no reload is scheduled.
        if (isOutside) {
            newsCategoryAdapter.setEmptyMessage(
                context?.getString(StringResources.msg_departures_info)
            )
            showDeparture(WienMediaDeparture())
            return
        }

        val departure = WienMediaDeparture().apply {
            this.location = location
            line = null
            station = null
            transportType = null
        }

        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed. LOADING
        // and other statuses are ignored.
        realtimeViewModel.fetchRealtime(location, null, null, null).observe(viewLifecycleOwner) { resource ->

            when (resource.status) {

                Resource.Status.SUCCESS -> {
                    handleRealtimeResponse(departure, resource.data)
                    // Schedules the next reload 40_000 ms (40 s) later, which keeps the departures
                    // refreshing while the view lives.
                    postLocationUpdate(location, 40_000L)
                }

                Resource.Status.ERROR -> {
                    // This error message is handled like the outside check above, and no retry is
                    // scheduled.
                    if (resource.exception?.message == "not_in_vienna") {
                        newsCategoryAdapter.setEmptyMessage(
                            context?.getString(StringResources.msg_departures_info)
                        )
                        showDeparture(WienMediaDeparture())
                        return@observe
                    }

                    showErrorOnce(
                        StringResources.title_transit_not_available,
                        StringResources.msg_transit_stop_monitor_stop_force_match,
                        AppErrorType.DEPARTURE_TABLE_SERVER
                    )
                    // Any other error shows a message once and still retries after 40 s.
                    postLocationUpdate(location, 40_000L)
                }

                else -> {}
            }
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window binding is null and
     * this throws.
     */
    private fun requireBinding() = binding!!

    private fun collapseSheet() {
        newsViewModel.expandedState.value = PanelState.COLLAPSED
    }

    private fun showLoadError(throwable: Throwable?) {
        showAlert(StringResources.title_transit_not_available, StringResources.msg_internet_error)
        hideBottomNavigation()
    }

    private fun onNewsCategoriesLoaded(newsCategories: List<NewsCategory>?, location: Location?) {
        hideBottomNavigation()

        // A null or empty result shows an empty list and skips departures, even when a location is
        // known.
        if (newsCategories.isNullOrEmpty()) {
            showNewsCategories(emptyList())
        } else {
            showNewsCategories(newsCategories)
            if (location != null) {
                loadDeparturesForLocation(location)
            }
        }

        if (location == null) {
            if (Logger.treeCount() > 0) Logger.log(null, "no location -> waiting for next ")
            // Without a location, this waits for the first non-null lastLocation once. isAdded
            // guards against it arriving after the fragment was removed.
            locationViewModel.lastLocation.observeOnceNonNull { location ->
                if (Logger.treeCount() > 0) Logger.log(null, "location received  $location")
                if (isAdded && location != null) {
                    loadDeparturesForLocation(location)
                }
            }
        }
    }
    private fun clearPendingState() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshListBinding.inflate(inflater, container, false)
        val view = requireBinding().root
        setShowToolbar(true)
        // Applies the decor style only when the fragment is attached to an activity with a window.
        activity?.window?.decorView?.let { WindowInsetsHelper.applyStyle(it, WindowStyleResources.decorStyle) }
        return view
    }

    override fun onDestroyView() {
        // Pending reloads are dropped before the view goes away, so no callback calls observe or
        // touches the adapter afterwards.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()

        // Nulled after super so the fragment holds no views past onDestroyView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Asks the host to check location permission on every resume, but only when it is a
        // MainActivity.
        if (activity is MainActivity) {
            (activity as MainActivity).checkLocationPermission(true)
        }
    }

    override fun onPause() {
        // The panel is always collapsed when the fragment leaves the foreground.
        newsViewModel.expandedState.value = PanelState.COLLAPSED
        super.onPause()
    }

    override fun onBackPressed() {
        // The first back press only collapses an expanded panel. Only a press with the panel not
        // expanded reaches super.
        if (PanelState.EXPANDED == newsViewModel.expandedState.value) {
            collapseSheet()
            return
        }
        super.onBackPressed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        categoryFilter = arguments?.getString("category") ?: ""
        selectedId = arguments?.getString("id")?: "0"
        newsViewModel.clickedNewsItem.observe(viewLifecycleOwner) { newsItem ->
            if (newsItem != null) {
                FirebaseCrashlytics.getInstance().log("Clicked news item: id=${newsItem.id}, title=${newsItem.title}, provider=${newsItem.provider}, link=${newsItem.link}")
                // Departure media takes priority over the link type. Link types other than
                // "basicLink" and "appLink" are ignored.
                if (newsItem.media is WienMediaDeparture) {
                    openDepartureTab()
                } else if (newsItem.link.type == "basicLink") {
                    openNewsItem(newsItem)
                } else if (newsItem.link.type == "appLink") {
                    openNewsItem(newsItem)
                }
            }
        }
        newsViewModel.newsCategories.observe(viewLifecycleOwner) { resource ->
            val location = WaveLocations.NO_VALUE ?: locationViewModel.lastLocation.value
            when (resource.status) {
                Resource.Status.SUCCESS -> onNewsCategoriesLoaded(resource.data, location)
                Resource.Status.ERROR -> showLoadError(resource.exception)
                Resource.Status.LOADING -> showBottomNavigation()
                else -> {}
            }
            // Clears the refresh spinner after every emission, whatever its status.
            requireBinding().refresh.isRefreshing = false
        }
        showActionBar()
        setupViews()
        // The lateinit adapter is created after the observers above are registered. This works
        // because LiveData delivers only once viewLifecycleOwner is started, which is after
        // onViewCreated returns.
        setupRecyclerView()
        setupSwipeContainer()
        clearPendingState()
    }
}
