/*
 * Starts one suggestion load when the ViewModel is created and republishes each list the
 * repository delivers through a LiveData.
 */
package app.departures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.CacheRepository
import app.repository.DataCallback
import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction

/**
 * The search suggestions: first the cached or bundled list, then the one fetched from
 * suggestion/fetch, which arrives on a background thread.
 */
class CacheViewModel(cacheRepository: CacheRepository) : ViewModel() {

    private val suggestions = MutableLiveData<List<SuggestionIntentPrediction>>()

    init {
        cacheRepository.loadSuggestions(object : DataCallback<SuggestionIntentPrediction> {
            override fun onDataLoaded(data: List<SuggestionIntentPrediction>, isLocal: Boolean) {
                // postValue is used because delivery may come off the main thread; if two lists
                // arrive before it runs, observers see only the later one.
                suggestions.postValue(data)
            }
        })
    }

    fun suggestions(): LiveData<List<SuggestionIntentPrediction>> = suggestions
}
