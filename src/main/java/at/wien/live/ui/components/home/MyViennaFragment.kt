/*
 * Hosts the My Vienna home screen: a Compose view renders the shared HomeViewModel state, while a
 * bottom-sheet search panel from the view binding lists word, people, place, suggestion and intent
 * predictions through PredictionAdapter. Typed queries are posted to HomeViewModel, and its
 * LiveData results flow back into the adapter. Intent outcomes become map, departure and route
 * predictions, and clicking one opens a deep link or a web view. When the loaded news categories
 * contain a departure table, the cached location (or location error) from LocationViewModel drives
 * a realtime fetch, and the resulting stations are stored back as the current departure. The
 * binding exists only between onCreateView and onDestroyView, so every helper that reaches it must
 * run inside that window.
 */
package at.wien.live.ui.components.home

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.wien.live.App
import at.wien.live.data.api.model.IntentPredictionResponse
import at.wien.live.data.api.model.IntentPredictionType
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.OgdRealtimeResponse
import at.wien.live.data.api.model.Outcome
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienMediaClubCard
import at.wien.live.data.api.model.WienMediaDeparture
import at.wien.live.data.api.model.enums.EntityValueEnum
import at.wien.live.data.api.model.enums.WaveWienIntentEnum
import at.wien.live.data.api.model.prediction.IntentPrediction
import at.wien.live.data.api.model.prediction.PoiPrediction
import at.wien.live.data.api.model.prediction.QuickReplyPrediction
import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction
import at.wien.live.data.api.model.prediction.WienBotActionPrediction
import at.wien.live.data.api.model.prediction.WienBotIntentPrediction
import at.wien.live.data.api.model.prediction.WordPrediction
import at.wien.live.ui.MainActivity
import base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.ComposeBinding
import app.ui.binding.RelativeSearchListBinding
import screens.NewsScreen
import controller.AppController
import app.home.HomeViewModel
import app.home.PanelState
import app.home.mapIntentsItems
import app.home.resetSpeechInput
import app.home.showSpeechOverlayAndStartInput
import app.home.startSpeechInput
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.wien.core.R
import app.wien.core.WaveLocations
import app.news.ui.SpeechRecognitionState
import app.ui.capitalizeWords
import ui.theme.WienTheme
import app.ui.AppErrorType
import app.ui.MessageStatus
import app.ui.buildMapLink
import app.ui.buildMapUrlWithType
import app.ui.buildWannUrl
import app.ui.collapse
import app.ui.expand
import app.ui.hideActionBar
import app.ui.hideBottomNavigation
import app.ui.hideKeyboard
import app.ui.observeOnce
import app.ui.openDeepLinkOrAlternativeUrl
import app.ui.openWebView
import app.ui.setActionBarTitle
import app.ui.showAlert
import app.ui.showErrorAlert
import app.ui.showErrorOnce
import app.ui.showProgress
import app.ui.showActionBar
import app.departures.CacheViewModel
import app.departures.LocationViewModel
import app.departures.RealtimeViewModel
import windowstyle.WindowInsetsHelper

/**
 * Acts as both a BaseFragment and a NewsScreen. The view models below are built through
 * viewModelFactory, so it must be assigned before any of them is first read, or the lateinit
 * access throws.
 */
class MyViennaFragment : BaseFragment(), NewsScreen {

    /**
     * Non-null only between onCreateView and onDestroyView; other code reads it through
     * getBinding().
     */
    private var binding: ComposeBinding? = null
    /**
     * Holds the periodic departure check. onResume starts it and onPause cancels it, so it only
     * ticks while the fragment is resumed.
     */
    private var departureRefreshJob: Job? = null
    /**
     * Caches the most recent fix from locationViewModel.lastLocation; handleLoadDeparture consumes
     * it.
     */
    private var lastLocation: Location? = null
    /**
     * Caches the last location error text; handleLoadDeparture shows it as the status when no
     * usable fix is available.
     */
    private var lastLocationError: String? = null
    lateinit var speechRecognizer: SpeechRecognizer
    private lateinit var predictionAdapter: PredictionAdapter
    lateinit var viewModelFactory: AppController

    /**
     * Scoped to the activity, so the same instance backs MyViennaScreen and outlives this
     * fragment's view.
     */
    val homeViewModel: HomeViewModel by activityViewModels { viewModelFactory }
    /**
     * Scoped to this fragment, unlike the other view models, so its state is dropped together with
     * the fragment.
     */
    private val realtimeViewModel: RealtimeViewModel by viewModels { viewModelFactory }
    val locationViewModel: LocationViewModel by activityViewModels { viewModelFactory }
    private val cacheViewModel: CacheViewModel by activityViewModels { viewModelFactory }
    /**
     * Holds the developer-menu click subscription.
     */
    private val disposables = CompositeDisposable()
    /**
     * onDestroyView removes all of its pending callbacks and messages.
     */
    private val handler = Handler()

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. A grant opens the speech overlay; a denial shows a warning alert.
     */
    val audioAccessRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // The treeCount check skips the log call, including the string building in its
                // arguments, when Logger.treeCount() is zero.
                if (Logger.treeCount() > 0) {
                    Logger.d(null, "Audio permission granted")
                }
                showSpeechOverlayAndStartInput()
            } else {
                if (Logger.treeCount() > 0) {
                    Logger.d(null, "Audio permission not granted")
                }
                showAlert(
                        R.string.audio_permission_title, R.string.audio_permission_message,
                    MessageStatus.WARNING)
            }
        }

    init {
        if (Logger.treeCount() > 0) {
            Logger.d(null, "MyViennaFragment init")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        if (Logger.treeCount() > 0) {
            Logger.d(null, "MyViennaFragment.onCreateView()")
        }
        // Inflated with attachToRoot set to false; the fragment manager attaches the returned root
        // view itself.
        binding = ComposeBinding.inflate(inflater, container, false)
        val view = getBinding().root

        setHasOptionsMenu(true)

        val window = activity?.window
        val decorView = window?.decorView
        // Status-bar styling is skipped when the fragment has no activity, because the window and
        // decor view are then null.
        decorView?.let {
            WindowInsetsHelper.applyStyle(it, R.color.status_bar)
        }

        getBinding().compose.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it lives as
            // long as the binding, not as long as the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                WienTheme {
                    // Clicks from the Compose screen come back into this fragment: news items go
                    // through openNewsLink, and the departure search button navigates away.
                    MyViennaScreen(
                        viewModel = homeViewModel,
                        onNewsItemClick = { item -> openNewsLink(item) },
                        onDepartureSearchClick = { navigateToDepartureSearch() }
                    )
                }
            }
        }

        return view
    }

    override fun onDestroy() {
        // Resets the search sheet state in the activity-scoped view model, so the shared state
        // does not stay EXPANDED after this fragment is gone.
        homeViewModel.sheetState().postValue(PanelState.COLLAPSED)
        super.onDestroy()
    }

    private fun getBinding(): ComposeBinding {
        // Throws a NullPointerException when called before onCreateView or after onDestroyView.
        return binding!!
    }

    override fun onDestroyView() {
        // Clears the developer-menu subscription and drops pending handler callbacks while the
        // binding is still set. The binding is cleared last, and getBinding() throws from then on.
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        binding = null
    }

    fun getSearchResultContainer(): RelativeSearchListBinding {
        return getBinding().footer
    }

    override fun onPause() {
        super.onPause()
        // Stops the departure ticker; the next onResume starts a fresh one and replaces the job
        // reference.
        departureRefreshJob?.cancel()
    }

    /**
     * Prepares the search widgets first and then posts EXPANDED; observeSheetState is what
     * actually expands the sheet.
     */
    fun openSearch() {
        setupSearchView()
        homeViewModel.sheetState().postValue(PanelState.EXPANDED)
    }

    override fun onResume() {
        super.onResume()
        // If the bottom sheet is already expanded on resume, openSearch configures the search view
        // again and re-posts EXPANDED.
        val behaviour = BottomSheetBehavior.from(getSearchResultContainer().root)
        when (behaviour.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                openSearch()
            }
            else -> {
                // ignore
            }
        }

        lifecycleScope.launchWhenResumed {
        }

        // Check every 40 seconds whether the loaded categories contain a departure table
        departureRefreshJob = tickerFlow(40000L.milliseconds)
            .onEach {
                // Reads categories().value directly instead of observing, so each tick checks
                // whatever was last loaded and reloads departures if a table is present.
                if (homeViewModel.categories().value.hasDepartureData()) {
                    if (Logger.treeCount() > 0) {
                        Logger.d(null, "Departure table found (background job)")
                    }
                    handleLoadDeparture()
                } else if (Logger.treeCount() > 0) {
                    Logger.d(null, "No departure table found (background job)")
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onBackPressed() {
        // Back presses are handled in order: an active speech input is reset first, then an
        // expanded panel is collapsed, then an expanded search sheet, and only if none of these
        // apply does the default back behaviour run.
        if (homeViewModel.state().value.speechInputState != SpeechRecognitionState.Idle) {
            resetSpeechInput()
        } else {
            when {
                // panelState and sheetState are separate: panelState is set to EXPANDED when a
                // prediction opens a web view, while sheetState drives the search bottom sheet.
                homeViewModel.panelState().value == PanelState.EXPANDED -> {
                    collapseSheet()
                }
                homeViewModel.sheetState().value == PanelState.EXPANDED -> {
                    collapseSearch()
                }
                else -> super.onBackPressed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.title_my_vienna)
        setActionBarTitle(title)
        hideBottomNavigation()
        showActionBar()

        setupDebugMenu()
        setupDeveloperMenuTrigger()
        // Must run before configureSearchView and the observers below, because their callbacks use
        // predictionAdapter, a lateinit property created here.
        setupPredictionList()
        configureSearchView()
        observeWordPredictions()
        observeSheetState()
        // Resets panelState to COLLAPSED every time the view is created.
        collapseSearchResults()
        observeIntentResponse()

        // On SUCCESS, handleNewsCategories leads to populateInfoData, which may start a departure
        // load. On ERROR, the error is only logged and the loading flag cleared.
        homeViewModel.categories().observe(viewLifecycleOwner, Observer { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    handleNewsCategories(resource.data)
                }
                Resource.Status.ERROR -> {
                    handleInfoError(resource.exception)
                }
                Resource.Status.LOADING -> {
                    showProgress()
                }
                else -> {
                }
            }
        })

        // launchWhenResumed suspends the block whenever the lifecycle drops below RESUMED, so the
        // motivation text is only requested while the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            homeViewModel.getMotivationText()
        }

        // SOFT_INPUT_ADJUST_NOTHING stops the layout from resizing or panning when the keyboard
        // opens over the search sheet.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Whenever the cached cloud suggestions change, they are merged through
        // homeViewModel.suggestions with an empty query and pushed to the adapter.
        cacheViewModel.suggestions().observe(viewLifecycleOwner) { cloudSuggestions ->
            val local = homeViewModel.suggestions("", cloudSuggestions)
            updateSuggestions(local)
        }

        // Initial status text; handleLoadDeparture and processLocationUpdate later replace it with
        // a location status, an error text or null.
        homeViewModel.setStatus("Lade Echtzeitdaten ...")

        // The location and its error are only cached here; nothing loads until handleLoadDeparture
        // reads them.
        locationViewModel.lastLocation.observe(viewLifecycleOwner) { location ->
            if (Logger.treeCount() > 0) {
                Logger.d(null, "MyViennaFragment observed new location: $location")
            }
            lastLocation = location
        }

        locationViewModel.locationError.observe(viewLifecycleOwner) { locationError ->
            if (Logger.treeCount() > 0) {
                Logger.d(null, "MyViennaFragment observed location error: $locationError")
            }
            lastLocationError = locationError
        }

        // Runs last, so the search view, listener and adapter already exist when a query argument
        // is applied.
        handleNavigationArguments()
    }

    private fun collapseSearch() {
        hideKeyboard()
        // Passing false skips onQueryTextSubmit, but onQueryTextChange still runs and posts the
        // empty query.
        getSearchResultContainer().searchView.setQuery("", false)
        homeViewModel.sheetState().postValue(PanelState.COLLAPSED)
    }

    private fun collapseSearchResults() {
        // Has the same effect as collapseSheet: both post COLLAPSED to panelState.
        homeViewModel.panelState().postValue(PanelState.COLLAPSED)
    }

    private fun collapseSheet() {
        homeViewModel.panelState().postValue(PanelState.COLLAPSED)
    }

    private fun observeWordPredictions() {
        // People and place results go straight to the adapter. Word predictions go through
        // onWordPredictionsChanged, which also refreshes suggestions and posts the intent query.
        homeViewModel.searchResults.observe(viewLifecycleOwner) { predictionAdapter.setPeople(it.data) }
        homeViewModel.poiPredictions.observe(viewLifecycleOwner) { predictionAdapter.setPlaces(it.data) }
        homeViewModel.wordPredictions().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> onWordPredictionsChanged(resource.data)
                Resource.Status.ERROR -> showErrorAlert(R.string.error_title, R.string.error_word_prediction)
                Resource.Status.LOADING -> {
                    if (Logger.treeCount() > 0) {
                        Logger.d(null, "Loading word predictions")
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun observeSheetState() {
        // Only translates sheetState into expanding or collapsing the bottom-sheet root; any other
        // state is ignored.
        homeViewModel.sheetState().observe(viewLifecycleOwner) { state ->
            when (state) {
                PanelState.EXPANDED -> {
                    getSearchResultContainer().root.expand()
                }
                PanelState.COLLAPSED -> {
                    getSearchResultContainer().root.collapse()
                }
                else -> {
                    // ignore
                }
            }
        }
    }

    private fun observeIntentResponse() {
        // The INTENT loading key is set on LOADING and cleared on both SUCCESS and ERROR, so the
        // adapter's intent loading state ends whichever way the request finishes.
        homeViewModel.intentResponse().observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    handleIntentResponse(resource.data)
                    setPredictionLoadingState(false, "INTENT")
                }
                Resource.Status.ERROR -> {
                    showErrorAlert(title = R.string.error_title, message = R.string.error_intent_prediction)
                    setPredictionLoadingState(false, "INTENT")
                }
                Resource.Status.LOADING -> {
                    setPredictionLoadingState(true, "INTENT")
                }
                else -> {
                }
            }
        }
    }

    private fun handleIntentResponse(response: IntentPredictionResponse?) {
        // Responses that arrive after the query was cleared are dropped. If there is a wienbot
        // outcome, it supplies the action buttons, and the other known intents become predictions.
        val query = getSearchResultContainer().searchView.query
        if (query.isNotEmpty()) {
            val outcomes = response?.outcomes
            // actionableOutcomes is null only when the response or its outcomes are null. Example:
            // outcomes [wienbot, get_route, UNKNOWN] give actionable [get_route], and the wienbot
            // outcome separately feeds showActionPredictions.
            val actionableOutcomes = if (response == null || outcomes == null) {
                null
            } else {
                outcomes.filter { outcome -> isActionableIntent(outcome) }
            }
            val wienBotOutcome =
                    response?.outcomes?.firstOrNull { outcome ->
                        outcome.intent == WaveWienIntentEnum.wienbot
                    }
            if (wienBotOutcome != null) {
                showActionPredictions(wienBotOutcome)
            }
            if (actionableOutcomes != null) {
                showPredictions(actionableOutcomes)
            }
        }
    }

    /**
     * Example: UNKNOWN and wienbot return false, while get_route returns true. Intents that
     * mapOutcomesToPredictions has no branch for also return true and show up as "not supported".
     */
    private fun isActionableIntent(outcome: Outcome): Boolean =
            when (outcome.intent) {
                WaveWienIntentEnum.UNKNOWN, WaveWienIntentEnum.wienbot -> false
                else -> true
            }

    private fun showActionPredictions(outcome: Outcome) {
        val actions = outcome.actions
        // Actions are submitted even when null or empty. openActions is called only when there is
        // at least one action and the fragment is still attached to an activity.
        predictionAdapter.submitActions(actions)
        if (!actions.isNullOrEmpty()) {
            val activity = activity
            if (activity != null) {
                homeViewModel.openActions(activity)
            }
        }
    }

    private fun showPredictions(outcomes: List<Outcome>) {
        val predictions = mapOutcomesToPredictions(outcomes)
        predictionAdapter.submitPredictions(predictions)
    }

    private fun setupPredictionList() {
        // A new adapter is created for each view creation and kept for that view's lifetime.
        predictionAdapter = PredictionAdapter()
        getSearchResultContainer().list.layoutManager = LinearLayoutManager(context)
        getSearchResultContainer().list.adapter = predictionAdapter

        getSearchResultContainer().list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Hide keyboard when scrolling starts
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        AppCompatResources.getDrawable(requireContext(), R.drawable.divider)
                ?.let { drawable -> divider.setDrawable(drawable) }
        getSearchResultContainer().list.addItemDecoration(divider)

        // A click that carries a URL takes precedence over the prediction's type: the URL is
        // opened directly. Without a URL, the prediction type decides the action, and a prediction
        // of any other type does nothing.
        predictionAdapter.setClickListener { clickAction ->
            val clickedUrl = clickAction.url()
            if (clickedUrl != null) {
                var url = clickedUrl
                if (Logger.treeCount() > 0) {
                    Logger.d(null, "Adapter: User clicked on URL $url")
                }
                if (clickAction.prediction() is WienBotActionPrediction &&
                        url.startsWith("http://")) {
                    val template = (clickAction.prediction() as WienBotActionPrediction).template
                    if (template == null || !template.contains(url)) {
                        // Only change URL, when no template or template does not contain original
                        // URL
                        url = url.replace("http://", "https://")
                        if (Logger.treeCount() > 0) {
                            Logger.d(null, "Adapter: Changing URL to https: $url")
                        }
                    }
                }
                // The URL without http(s) prefix serves as title
                val urlWithoutHttps = url.replace("https://", "").replace("http://", "")
                // replace removes every occurrence of each scheme string, not just the leading
                // one, before the result is used as the title.
                processIntent(urlWithoutHttps, url)
            } else if (clickAction.prediction() != null) {
                // A word prediction fills in and submits the search, and a quick reply sends its
                // message. The other types open their link through processIntent, and only
                // suggestions pass an Android alternate URL.
                when (val prediction = clickAction.prediction()) {
                    is WordPrediction -> applySearchQuery(prediction.word)
                    is IntentPrediction -> {
                        processIntent(prediction.title, prediction.link)
                    }
                    is WienBotIntentPrediction -> {
                        processIntent(prediction.title, prediction.link)
                    }
                    is PoiPrediction -> {
                        processIntent(prediction.title, prediction.link)
                    }
                    is SuggestionIntentPrediction -> {
                        processIntent(prediction.title,
                                prediction.url,
                                prediction.urlAlternateAndroid)
                    }
                    is QuickReplyPrediction -> {
                        sendQuickReply(prediction)
                    }
                }
            }
        }
    }

    /**
     * Null data shows the departure-data error, and message code 311 shows the no-departures
     * error. Both use the DEPARTURE_TABLE_SERVER error type for showErrorOnce.
     */
    private fun handleDepartureData(departure: WienMediaDeparture, data: OgdRealtimeResponse?) {
        if (data == null) {
            showErrorOnce(R.string.error_title, R.string.error_departure_data, AppErrorType.DEPARTURE_TABLE_SERVER)
        } else if (data.message.messageCode == 311) {
            showErrorOnce(R.string.error_title, R.string.error_no_departures, AppErrorType.DEPARTURE_TABLE_SERVER)
        } else {
            val stationArray =
                    realtimeViewModel.buildStations(realtimeResponse = data, location = departure.location)
            departure.realtimeData = stationArray
            setDepartureData(departure)
        }
    }

    private fun setupSearchView() {
        // Setting isIconified to false expands the SearchView into its text-entry form.
        getSearchResultContainer().searchView.isIconified = false
        // Runs on every openSearch; setOnClickListener replaces the earlier listener instead of
        // adding a second one.
        getSearchResultContainer().imageEnd.setOnClickListener {
            // Clears the text; an empty query is not submitted, but onQueryTextChange posts it.
            getSearchResultContainer().searchView.setQuery("", true)
        }
        getSearchResultContainer().imageTop.setOnClickListener { startSpeechInput() }

        // Looks up AppCompat's inner search text field by id to colour the hint; if the field is
        // not found, the colour step is skipped.
        val editText = getSearchResultContainer().searchView
                .findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        editText?.setHintTextColor(
                ContextCompat.getColor(requireContext(), R.color.search_hint))

        // mic button to collapse search results
        getSearchResultContainer().imageStart.setOnClickListener { collapseSearch() }
    }

    private fun configureSearchView() {
        // Starting icons: the clear button (imageEnd) is hidden and the voice button (imageTop) is
        // shown, matching an empty query.
        getSearchResultContainer().imageEnd.visibility = View.INVISIBLE
        getSearchResultContainer().imageTop.visibility = View.VISIBLE
        getSearchResultContainer().emptyText.visibility = View.VISIBLE

        getSearchResultContainer().searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Clears the adapter and the keyboard focus before posting, so old rows do not
                // stay on screen while the new results load.
                predictionAdapter.clear()
                hideKeyboard()
                getSearchResultContainer().searchView.clearFocus()
                submitSearchQuery(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke posts to searchQuery, and submitSearchQuery also logs it. Then
                // the clear and voice icons swap depending on whether any text is present.
                submitSearchQuery(newText)

                if (!newText.isNullOrEmpty()) {
                    getSearchResultContainer().imageEnd.visibility = View.VISIBLE
                    getSearchResultContainer().imageTop.visibility = View.INVISIBLE
                } else {
                    getSearchResultContainer().imageEnd.visibility = View.INVISIBLE
                    getSearchResultContainer().imageTop.visibility = View.VISIBLE
                }
                return true
            }
        })
    }

    /**
     * This tries to execute an intent, if not successful, it opens a webview with it
     *
     * @param title The title of the intent
     * @param link The link as done in a deep link
     * @param alternativeUrlForOldApiLevel The alternative url passed along with the link
     */
    private fun processIntent(title: String?, link: String?, alternativeUrlForOldApiLevel: String? = null) {
        if (Logger.treeCount() > 0) {
            Logger.d(null, "processIntent title = '$title', link = $link" +
                    ", alternativeUrl = $alternativeUrlForOldApiLevel")
        }
        // A null link is passed as an empty string for the deep-link attempt, while
        // openWebViewWithIntent still receives the original nullable link.
        if (openDeepLinkOrAlternativeUrl(link ?: "", alternativeUrlForOldApiLevel)) {
            // DeepLink executed
        } else {
            openWebViewWithIntent(title, link)
        }
    }

    private fun openWebViewWithIntent(title: String?, link: String?) {
        if (Logger.treeCount() > 0) {
            Logger.d(null, "openWebViewWithIntent '$title': '$link'")
        }
        // panelState becomes EXPANDED only when openWebView reports success.
        if (openWebView(title ?: "", link ?: "")) {
            homeViewModel.panelState().postValue(PanelState.EXPANDED)
        }
    }

    private fun setupDebugMenu() {
        val debug = getBinding().toolbar

        // The idle debug bar's visibility and checkbox come from App.prefs. Closing it with
        // imageButton saves false, so it stays hidden on later views until that preference is set
        // again.
        debug.root.visibility =
                if (App.prefs.isIdleDebugVisible()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

        debug.checkBox.isChecked = App.prefs.isIdleModeEnabled()
        debug.checkBox.setOnCheckedChangeListener { _, isChecked ->
            App.prefs.setIdleModeEnabled(
                    isChecked
            )
        }
        debug.button.setOnClickListener {
            findNavController().navigate(R.id.action_myViennaFragment_to_idleFragment)
        }
        debug.imageButton.setOnClickListener {
            App.prefs.setIdleDebugVisible(
                    false
            )
            debug.root.visibility = View.GONE
        }
    }

    /**
     * Debounce means a click is only counted after 100 ms without another click, so a rapid burst
     * counts as one. buffer then groups ten counted clicks. Example: ten taps spaced 200 ms apart
     * open the menu, and the next ten open it again.
     */
    private fun setupDeveloperMenuTrigger() {
        // Ten clicks on the content open the developer menu
        val clicks = 10
        // The subscription lives in the disposables container, which onDestroyView clears
        // together with the click source.
        disposables.add(
                Observable.create<Boolean> { emitter ->
                            getBinding().content.setOnClickListener { emitter.onNext(true) }
                        }
                        .debounce(100, TimeUnit.MILLISECONDS)
                        .buffer(clicks)
                        .filter { value -> value.size == clicks }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // observeOn moves delivery to the main thread, because
                                    // debounce emits on RxJava's computation scheduler and
                                    // navigation must run on the main thread.
                                    findNavController().navigate(
                                            MyViennaFragmentDirections.actionMyViennaFragmentToDeveloperMenuFragment())
                                },
                                { e -> e.printStackTrace() }
                        )
        )
    }

    private fun processLocationUpdate(location: Location) {
        // The local outside-Vienna check posts an empty WienMediaDeparture, which replaces any
        // earlier departure, and returns without fetching.
        if (realtimeViewModel.isOutsideVienna(location.latitude, location.longitude)) {
            homeViewModel.setStatus(context?.getString(R.string.status_outside_vienna))
            setDepartureData(WienMediaDeparture())
            return
        }
        // Clears the status once a usable location inside the city is known.
        homeViewModel.setStatus(null)

        // Carries only the location; handleDepartureData fills in realtimeData when the fetch
        // succeeds.
        val departureData = WienMediaDeparture(null, location, null, null)

        realtimeViewModel
                .fetchRealtime(location, null, null, null)
                .observe(
                        viewLifecycleOwner,
                        Observer { resource ->
                            when (resource.status) {
                                Resource.Status.SUCCESS -> {
                                    handleDepartureData(
                                            departure = departureData, data = resource.data)
                                }
                                Resource.Status.ERROR -> {
                                    // The exception message "not_in_vienna" is handled like the
                                    // local outside-Vienna case. Any other error shows the
                                    // no-departures error once.
                                    if (resource.exception?.message == "not_in_vienna") {
                                        homeViewModel.setStatus(
                                                context?.getString(
                                                        R.string
                                                                .status_outside_vienna))
                                        setDepartureData(WienMediaDeparture())
                                    } else {
                                        showErrorOnce(
                                                R.string.error_title,
                                                R.string.error_no_departures,
                                                AppErrorType.DEPARTURE_TABLE_SERVER)
                                    }
                                }
                                Resource.Status.LOADING -> {
                                    if (Logger.treeCount() > 0) {
                                        Logger.d(null, "Fetching station data (loading)")
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                )
    }

    /**
     * Called both from populateInfoData after categories load and from the 40-second ticker, so it
     * can run many times for one view.
     */
    private fun handleLoadDeparture() {
        if (Logger.treeCount() > 0) {
            Logger.d(null, "handleLoadDeparture")
        }

        val activity = activity
        if (activity is MainActivity) {
            // Fullscreen (no bottom bar) is requested only when the host is MainActivity.
            activity.disableBottomNav()
        }

        val staticLocation = WaveLocations.NO_VALUE
        // The debug location NO_VALUE wins over the last observed fix when it is set. Either
        // one is used only if its fix time is under two minutes old. For example, a fix taken 90 s
        // ago loads departures, while one taken 150 s ago falls through to the error or wait
        // branches.
        val storedLocation = staticLocation ?: lastLocation
        if (storedLocation != null &&
                System.currentTimeMillis() - storedLocation.time < TimeUnit.MINUTES.toMillis(2)) {
            processLocationUpdate(storedLocation)
        } else if (lastLocationError != null) {
            homeViewModel.setStatus(lastLocationError)
            setDepartureData(WienMediaDeparture())
        } else {
            homeViewModel.setStatus(context?.getString(R.string.status_fetching_location))
            setDepartureData(WienMediaDeparture())

            // Waits for a single location emission and ignores a null one; the ticker calls this
            // method again on its next tick while a departure table is present.
            locationViewModel.lastLocation.observeOnce { location ->
                location?.let { processLocationUpdate(it) }
            }
        }
    }

    private fun handleNewsCategories(data: List<NewsCategory>?) {
        hideActionBar()
        homeViewModel.setLoading(false)
        // A null list is passed to handleInfoError with a NullPointerException, so it is logged
        // like a failed fetch.
        if (data == null) {
            handleInfoError(NullPointerException())
            return
        } else {
            populateInfoData(data)
        }
    }

    private fun handleNavigationArguments() {
        val query = arguments?.getString("query")
        val category = arguments?.getString("category")
        val id = arguments?.getString("id")

        if (Logger.treeCount() > 0) {
            Logger.d(
                    null,
                    "handleNavigationArguments query: $query, category: $category, id: $id"
            )
        }

        // Category and id are forwarded even when null. A non-empty query is put into the search
        // view and submitted, which runs onQueryTextSubmit.
        homeViewModel.setCategoryAndId(category, id)

        if (!query.isNullOrEmpty()) {
            getSearchResultContainer().searchView.setQuery(query, true)

            // Runs in lifecycleScope, so if the fragment is destroyed during the 50 ms delay, the
            // search is not opened.
            lifecycleScope.launch {
                delay(50)
                openSearch()
            }
        }
    }

    private fun populateInfoData(data: List<NewsCategory>) {
        // Membership card number
        var memberNumber = ""
        // memberNumber starts as an empty string and is only replaced if observeOnce delivers a
        // value before the loop below runs.
        runBlocking {
            // Every club card item in every category receives the same member number from memberNumberLive().
            homeViewModel.memberNumberLive().observeOnce { number -> memberNumber = number }
        }

        data.forEach { category ->
            category.items.forEach { item ->
                val clubcard = item.media as? WienMediaClubCard
                clubcard?.memberNumber = memberNumber
            }
        }

        // This hasDepartureTable check and the ticker's hasDepartureData check both lead to the
        // same handleLoadDeparture call.
        val departureDataFound = data.hasDepartureTable()
        if (departureDataFound) {
            if (Logger.treeCount() > 0) {
                Logger.d(null, "populateInfoData: Departure table found")
            }
            handleLoadDeparture()
        } else {
            if (Logger.treeCount() > 0) {
                Logger.d(null, "populateInfoData: No departure table found")
            }
        }
    }

    /**
     * Only logs the error and clears the loading flag; no alert is shown.
     */
    private fun handleInfoError(exception: Throwable?) {
        if (Logger.treeCount() > 0) {
            Logger.e(exception, "Error on info fetch:")
        }

        hideActionBar()
        homeViewModel.setLoading(false)
    }

    private fun setDepartureData(departure: WienMediaDeparture) {
        homeViewModel.setDeparture(departure)
    }

    /**
     * The parameter is only logged; the list shown comes from
     * homeViewModel.wordPredictionsValue(). For a non-empty query, the first word prediction, or
     * the raw query if there is none, is posted to intentQuery.
     */
    private fun onWordPredictionsChanged(wordPredictions: List<WordPrediction>?) {
        if (Logger.treeCount() > 0) {
            Logger.d(null, "onWordPredictionsChanged $wordPredictions")
        }
        var cloudSuggestions: List<SuggestionIntentPrediction> = listOf()
        // Falls back to an empty list while the cache holds no suggestions.
        cacheViewModel.suggestions().value?.let { suggestions -> cloudSuggestions = suggestions }
        if (!getSearchResultContainer().searchView.query.isEmpty()) {
            val remoteWordPredictions = homeViewModel.wordPredictionsValue()
            updateWordPredictions(remoteWordPredictions)

            val currentQuery = getSearchResultContainer().searchView.query.toString()
            val bestPrediction = remoteWordPredictions.getOrNull<WordPrediction>(0)
            val queryToStore = bestPrediction?.word ?: currentQuery

            updateSuggestions(homeViewModel
                    .suggestions(
                            searchQuery = currentQuery,
                            suggestions = cloudSuggestions))

            homeViewModel.intentQuery().postValue(queryToStore)
            getSearchResultContainer().emptyText.visibility = View.GONE
        } else {
            // An empty query clears the adapter, refills suggestions for the empty query and shows
            // the empty-state text.
            predictionAdapter.clear()
            updateWordPredictions(listOf())
            updateSuggestions(homeViewModel
                    .suggestions(
                            searchQuery = "", suggestions = cloudSuggestions))

            getSearchResultContainer().emptyText.visibility = View.VISIBLE
        }
    }

    private fun updateWordPredictions(wordPredictions: List<WordPrediction>?) {
        predictionAdapter.setWordPredictions(wordPredictions)
    }

    private fun updateSuggestions(suggestions: List<SuggestionIntentPrediction>?) {
        // Null and empty input both end up as an empty mapped list, so setSuggestions receives a
        // list in every case.
        if (!suggestions.isNullOrEmpty()) {
            predictionAdapter.setSuggestions(suggestions.mapIntentsItems())
        } else {
            predictionAdapter.setSuggestions(listOf<SuggestionIntentPrediction>().mapIntentsItems())
        }
    }

    private fun applySearchQuery(s: String) {
        getSearchResultContainer().searchView.setQuery(s, true)
        hideKeyboard()
    }

    private fun submitSearchQuery(s: String?) {
        // Every query, including null and empty ones, is written to the Crashlytics log before
        // being posted.
        FirebaseCrashlytics.getInstance().log("User query (home): $s")
        homeViewModel.searchQuery().postValue(s)
    }

    private fun openNewsLink(newsItem: NewsItem) {
        val link = newsItem.link.url ?: ""
        val urlAlternateAndroid = newsItem.link.urlAlternateAndroid
        val title = newsItem.provider
        // Tries the deep link first. If that fails, .m3u8 links (HLS streams) play in
        // VideoPlayerActivity, and anything else opens in the web view with the provider as the
        // title.
        if (!openDeepLinkOrAlternativeUrl(link, urlAlternateAndroid)) {
            if (link.endsWith(".m3u8")) {
                val intent = android.content.Intent(requireContext(), VideoPlayerActivity::class.java)
                intent.putExtra("videoUrl", link)
                startActivity(intent)
            } else {
                openWebViewWithIntent(title, link)
            }
        }
    }

    private fun navigateToDepartureSearch() {
        // After navigate is called, the shared departure is cleared and the source is set to
        // "departure".
        findNavController().navigate(R.id.action_myViennaFragment_to_searchDepartureFragment)

        homeViewModel.departure().postValue(null)
        homeViewModel.setSource("departure")
    }

    private fun setPredictionLoadingState(isLoading: Boolean, key: String) {
        predictionAdapter.setLoading(isLoading, key)
    }

    /**
     * Only the first location entity and the first "to" entity are read. get_route and
     * get_route_duration both build a route to that destination, get_location and
     * get_station_location both build a map prediction, show_departures builds a departure board,
     * and any other intent becomes a "not supported" entry with an empty link.
     */
    private fun mapOutcomesToPredictions(
            outcomes: List<Outcome>
    ): List<WienBotIntentPrediction> =
            outcomes.map { outcome ->
                val locationValue = outcome.entities.location
                        ?.firstOrNull()
                        ?.value
                        ?.capitalizeWords()
                val locationEntityValue = outcome.entities.location
                        ?.firstOrNull()
                        ?._entity
                val toLocationValue = outcome.entities.to
                        ?.firstOrNull()
                        ?.value
                        ?.capitalizeWords()
                when (outcome.intent) {
                    WaveWienIntentEnum.get_station_location ->
                            buildLocationPrediction(locationValue, locationEntityValue)
                    WaveWienIntentEnum.show_departures -> buildDeparturePrediction(locationValue)
                    WaveWienIntentEnum.get_route_duration ->
                            buildTransitPrediction(toLocationValue)
                    WaveWienIntentEnum.get_route -> buildTransitPrediction(toLocationValue)
                    WaveWienIntentEnum.get_location ->
                            buildLocationPrediction(locationValue, locationEntityValue)
                    else ->
                            WienBotIntentPrediction(
                                    title = "not supported",
                                    caption = "not supported",
                                    link = "",
                                    type = IntentPredictionType.URL
                            )
                }
            }

    private fun buildLocationPrediction(
            name: String?,
            entity: EntityValueEnum?
    ): WienBotIntentPrediction {
        // A null name becomes an empty title and caption; a null entity passes an empty type to
        // buildMapUrlWithType.
        val displayName = name.orEmpty()
        return WienBotIntentPrediction(
                title = displayName,
                caption = "Zeige '$displayName' auf der Wien Karte.",
                link = buildMapUrlWithType(displayName, entity?.toString().orEmpty()),
                type = IntentPredictionType.LOCATION
        )
    }

    private fun buildDeparturePrediction(locationValue: String?): WienBotIntentPrediction {
        // The title includes the location only when one was extracted.
        val title = if (locationValue != null) "Abfahrten: $locationValue" else "Abfahrten"
        return WienBotIntentPrediction(
                title = title,
                caption = "Die \u00d6ffi Abfahrtstafel anzeigen",
                link = buildWannUrl(locationValue.toString()),
                type = IntentPredictionType.DEPARTURE
        )
    }

    private fun buildTransitPrediction(destination: String?): WienBotIntentPrediction =
            WienBotIntentPrediction(
                    title = "Route: $destination",
                    caption = "\u00d6ffi Route nach $destination.",
                    link = buildMapLink(destination.toString()),
                    type = IntentPredictionType.ROUTE
            )

    private fun sendQuickReply(prediction: QuickReplyPrediction) {
        val message = prediction.data.messageToSendToServer
        // Passing false avoids onQueryTextSubmit, but onQueryTextChange still posts the message to
        // searchQuery. intentQuery is then set directly to the message instead of to a word
        // prediction.
        getSearchResultContainer().searchView.setQuery(message, false)
        homeViewModel.intentQuery().postValue(message)
    }
}
