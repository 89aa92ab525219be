/*
 * Loads the news feed as LiveData: each refresh() pushes a value into refreshes, and switchMap
 * starts a fresh load that first emits loading and then forwards the repository's LiveData. The
 * remaining LiveData fields hold screen state set from the UI.
 */
package app.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.home.PanelState
import app.repository.ApiRepository
import app.repository.LocationState
import app.repository.SettingsRepository
import app.wien.core.WaveLocations
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.Resource

/**
 * The news screen's feed (v3/feed/fetch, for the current location when one is known), its clicked
 * item, panel and selected category, and the deep-link URL MainActivity hands over.
 */
class NewsViewModel(
    private val apiRepository: ApiRepository,
    private val settingsRepository: SettingsRepository,
    private val locationState: LocationState
) : ViewModel() {

    val clickedNewsItem = MutableLiveData<NewsItem?>()
    val expandedState = MutableLiveData<PanelState>()
    val selectedCategory = MutableLiveData<String>()
    val url = MutableLiveData<String>()

    /**
     * Starts with a value, so the feed loads as soon as newsCategories gets an observer.
     */
    private val refreshes = MutableLiveData(Unit)

    val newsCategories: LiveData<Resource<List<NewsCategory>>> = refreshes.switchMap {
        liveData {
            // Loading carries no data, so the previous feed is not shown while the new one loads.
            emit(Resource.loading(null))
            val memberNumber = settingsRepository.getMemberNumber() ?: ""
            val location = WaveLocations.NO_VALUE ?: locationState.locationLiveData.value
            // With no location the request is made without one; the member number defaults to an
            // empty string when none is stored.
            emitSource(
                if (location == null) apiRepository.fetchNewsWithoutLocation(memberNumber, "", "")
                else apiRepository.fetchNews(location, memberNumber, "", "")
            )
        }
    }

    fun refresh() {
        refreshes.value = Unit
    }

    fun selectCategory(name: String) {
        selectedCategory.value = name
    }

    fun setUrl(url: String) {
        this.url.value = url
    }
}
