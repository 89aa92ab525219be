/*
 * Holds the home screen's data in two styles: a StateFlow of MyViennaState for screen flags, and
 * LiveData for the feed, the search input and the predictions. On creation it runs the cached-info
 * and cached-categories steps, releases awaitReady(), then waits for a location and fetches the
 * feed; forceSync and pull-to-refresh repeat that fetch. The search query drives word predictions,
 * search results and POI predictions, while a separate intent query drives intent predictions.
 */
package app.home

import android.app.Activity
import android.location.Location
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.news.ui.SpeechRecognitionState
import app.repository.ApiRepository
import app.repository.LocationState
import app.repository.SettingsRepository
import app.ui.observeOnceWithTimeout
import at.wien.live.data.api.model.IntentPredictionResponse
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.People
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienMediaDeparture
import at.wien.live.data.api.model.prediction.PoiPrediction
import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction
import at.wien.live.data.api.model.prediction.WordPrediction
import common.Option
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The home screen's model: the feed from feed/fetch/home, the search predictions, and the screen
 * state (departure, selection, refresh, speech input).
 */
class HomeViewModel(
    val apiRepository: ApiRepository,
    val settingsRepository: SettingsRepository,
    val locationRepository: LocationState,
) : ViewModel() {

    /**
     * stateFlow is the mutable source and searchUiState its read-only view; every change goes
     * through update, which applies each copy atomically.
     */
    val stateFlow = MutableStateFlow(MyViennaState.createInitial())
    val searchUiState: StateFlow<MyViennaState> = stateFlow.asStateFlow()

    private val categoriesLive = MediatorLiveData<Resource<ImmutableList<NewsCategory>>>()
    val newsCategories: LiveData<Resource<ImmutableList<NewsCategory>>> = categoriesLive
    /**
     * The LiveData currently feeding categoriesLive, kept so a later fetch can detach it before
     * attaching its own.
     */
    private var feedSource: LiveData<*>? = null

    private val sheetState = MutableLiveData(PanelState.COLLAPSED)
    private val panelState = MutableLiveData(PanelState.COLLAPSED)
    private val searchQuery = MutableLiveData<String?>()
    private val intentQuery = MutableLiveData<String?>()
    private val departure = MutableLiveData<WienMediaDeparture?>()
    private var source: String? = null
    /**
     * Completed once both cached steps in init have finished; awaitReady() suspends until then and
     * returns at once afterwards.
     */
    private val ready = CompletableDeferred<Unit>()

    /**
     * switchMap replaces the source on each new query value, so only the latest query's
     * predictions reach observers; a null query is sent as an empty string.
     */
    private val wordPredictions: LiveData<Resource<List<WordPrediction>>> = searchQuery.switchMap { input ->
        liveData { with(WordPredictionsCoroutine(this@HomeViewModel, input.orEmpty())) { run() } }
    }
    private val intentResponse: LiveData<Resource<IntentPredictionResponse>> = intentQuery.switchMap { input ->
        liveData { with(IntentPredictionsCoroutine(this@HomeViewModel, input.orEmpty())) { run() } }
    }
    /**
     * Search results and POI predictions follow searchQuery too, so one setQuery() starts all
     * three lookups.
     */
    val searchResults: LiveData<Resource<List<People>>> = searchQuery.switchMap { input ->
        liveData { with(SearchResultsCoroutine(this@HomeViewModel, input.orEmpty())) { run() } }
    }
    val poiPredictions: LiveData<Resource<List<PoiPrediction>>> = searchQuery.switchMap { input ->
        liveData { with(PoiPredictionsCoroutine(this@HomeViewModel, input.orEmpty())) { run() } }
    }

    init {
        // The order matters: both cached steps finish before ready completes, and the remote fetch
        // starts only after them.
        viewModelScope.launch {
            CachedInfoActiveCoroutine(this@HomeViewModel).run()
            CachedNewsCategoriesActiveCoroutine(this@HomeViewModel).run()
            ready.complete(Unit)
            fetchFeedHomeFromRemote()
        }
    }

    fun state(): StateFlow<MyViennaState> = searchUiState
    fun categories(): LiveData<Resource<ImmutableList<NewsCategory>>> = newsCategories
    fun sheetState(): MutableLiveData<PanelState> = sheetState
    fun panelState(): MutableLiveData<PanelState> = panelState
    fun searchQuery(): MutableLiveData<String?> = searchQuery
    fun intentQuery(): MutableLiveData<String?> = intentQuery
    fun departure(): MutableLiveData<WienMediaDeparture?> = departure
    fun wordPredictions(): LiveData<Resource<List<WordPrediction>>> = wordPredictions
    /**
     * Gives an empty list before any query was set or while predictions load without data.
     */
    fun wordPredictionsValue(): List<WordPrediction> = wordPredictions.value?.data.orEmpty()
    fun intentResponse(): LiveData<Resource<IntentPredictionResponse>> = intentResponse
    fun memberNumberLive(): LiveData<String> = settingsRepository.memberNumberLive

    suspend fun awaitReady() = ready.await()

    /**
     * The member number is read once, so the feed request and the club cards use the stored one.
     */
    suspend fun loadCachedInfo() {
        memberNumber = settingsRepository.getMemberNumber().orEmpty()
    }

    private var memberNumber = ""

    /**
     * Shows what is held while the feed loads; the first time that is nothing.
     */
    suspend fun loadCachedNewsCategories() {
        // Marks the held data as loading without dropping it; on the first call that data is null.
        categoriesLive.value = Resource.loading(categoriesLive.value?.data)
    }

    /**
     * Waits for a location (or the timeout) and then fetches the feed for it.
     */
    private suspend fun fetchFeedHomeFromRemote() {
        // LOCATION_TIMEOUT_MS (3000 ms) bounds the wait; the location and the timeout flag are
        // passed on to FetchFeedHomeLocationCallback, which performs the fetch.
        locationRepository.locationLiveData.observeOnceWithTimeout(LOCATION_TIMEOUT_MS) { location, timeout ->
            FetchFeedHomeLocationCallback(this, LOCATION_TIMEOUT_MS).onLocation(location, timeout)
        }
    }

    suspend fun fetchFeedHomeFromRemoteWithLocation(location: Location?) {
        val result = apiRepository.fetchFeedHome(location, memberNumber)
        // The previous feed source is removed first, so a slower earlier request cannot overwrite
        // a newer result.
        feedSource?.let { categoriesLive.removeSource(it) }
        feedSource = result
        categoriesLive.addSource(result) { resource ->
            categoriesLive.value = when (resource.status) {
                // The success data item becomes a one-element list and null data an empty list; an
                // error drops the shown data, while loading keeps the previous data visible.
                Resource.Status.SUCCESS -> Resource.success(resource.data?.let { persistentListOf(it) } ?: persistentListOf())
                Resource.Status.ERROR -> Resource.error(resource.exception)
                Resource.Status.LOADING -> Resource.loading(categoriesLive.value?.data)
            }
        }
    }

    fun forceSync() {
        viewModelScope.launch { fetchFeedHomeFromRemote() }
    }

    fun setRefreshing(refreshing: Boolean) {
        stateFlow.update { it.copy(isPullRefreshing = refreshing) }
        // Only turning refresh on starts a new fetch; turning it off just updates the flag.
        if (refreshing) forceSync()
    }

    fun setLoading(loading: Boolean) {
        stateFlow.update { it.copy(isPullRefreshing = loading) }
    }

    fun setCategoryAndId(category: String?, id: String?) {
        stateFlow.update {
            it.copy(
                selectedCategoryName = category?.let { c -> Option.Some(c) } ?: Option.None,
                selectedNewsItemId = id?.let { i -> Option.Some(i) } ?: Option.None,
            )
        }
    }

    fun onScrolledToInitialSelection(category: String?, id: String?) = setCategoryAndId(category, id)

    fun setListeningState() = updateState(SpeechRecognitionState.Started(resultText = ""))

    fun setStatus(status: String?) {
        stateFlow.update { it.copy(departureTableErrorMessage = status) }
    }

    fun setDeparture(departure: WienMediaDeparture) {
        this.departure.value = departure
        // The departure is written to both the LiveData and the state flow, so observers of either
        // see it.
        stateFlow.update { it.copy(wienMediaDeparture = departure) }
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun setQuery(query: String) {
        searchQuery.value = query
    }

    /**
     * The wienbot actions are listed in the results, so the keyboard makes room for them.
     */
    fun openActions(activity: Activity) {
        // Nothing happens when no view has focus, because the window token comes from the focused
        // view.
        activity.currentFocus?.let { view ->
            (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    suspend fun getMotivationText(): String? = null

    /**
     * Suggestions for the query: with an empty query those not limited to searching, otherwise
     * those whose title, subtitle or search terms contain it.
     */
    fun suggestions(
        searchQuery: String,
        suggestions: List<SuggestionIntentPrediction>
    ): List<SuggestionIntentPrediction> =
        if (searchQuery.isEmpty()) {
            // Only entries flagged true are dropped; a null flag counts as visible.
            suggestions.filter { it.onlyShowWhileSearching != true }
        } else {
            // Matching ignores case: the query "bib" matches a title "Bibliothek", or any one
            // additional search term containing it; a null term list counts as empty.
            suggestions.filter { s ->
                s.title.contains(searchQuery, true) || s.subTitle.contains(searchQuery, true) ||
                    s.additionalSearchTerms.orEmpty().any { it.contains(searchQuery, true) }
            }
        }.mapIntentsItems()

    companion object {
        const val LOCATION_TIMEOUT_MS = 3000L
    }
}
