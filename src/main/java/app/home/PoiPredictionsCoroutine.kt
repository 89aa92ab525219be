/*
 * Produces place predictions for the typed input, scoped near the user's last known location or a
 * fixed default. An empty input re-emits the previous data as success without a request. Otherwise
 * the repository's raw result LiveData is mapped through PoiResourceMapper.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.map
import app.wien.core.WaveLocations
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.prediction.PoiPrediction

internal class PoiPredictionsCoroutine(
    private val viewModel: HomeViewModel,
    private val input: String,
) {
    suspend fun LiveDataScope<Resource<List<PoiPrediction>>>.run() {
        // The fixed location is used whenever the location LiveData has not yet held a value.
        val location = viewModel.locationRepository.locationLiveData.value ?: WaveLocations.WAVE_LOCATION
        if (input.isEmpty()) {
            emit(Resource.success(latestValue?.data))
        } else {
            val wienAddress = viewModel.settingsRepository.getWienAddressPreference()
            val data =
                viewModel.apiRepository.predictPlaceInput(input, location, wienAddress)
            emitSource(data.map(PoiResourceMapper))
        }
    }
}
