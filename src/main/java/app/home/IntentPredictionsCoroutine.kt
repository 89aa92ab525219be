/*
 * Builds the intent-prediction LiveData: an empty input re-emits the last data as success without
 * a request, otherwise a loading state precedes the repository's LiveData.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import at.wien.live.data.api.model.IntentPredictionResponse
import at.wien.live.data.api.model.Resource

internal class IntentPredictionsCoroutine(
    private val viewModel: HomeViewModel,
    private val input: String,
) {
    suspend fun LiveDataScope<Resource<IntentPredictionResponse>>.run() {
        if (input.isEmpty()) {
            // latestValue is null on the first run, so an empty input then yields success with
            // null data.
            emit(Resource.success(latestValue?.data))
        } else {
            emit(Resource.loading(latestValue?.data))
            val response = viewModel.apiRepository.fetchIntentPrediction(input)
            emitSource(response)
        }
    }
}
