/*
 * Backs word predictions: an empty input re-emits the last value as success, otherwise it emits
 * loading with the previous data, then forwards the repository's prediction LiveData via
 * emitSource.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.prediction.WordPrediction

internal class WordPredictionsCoroutine(
    private val viewModel: HomeViewModel,
    private val input: String,
) {
    suspend fun LiveDataScope<Resource<List<WordPrediction>>>.run() {
        if (input.isEmpty()) {
            emit(Resource.success(latestValue?.data))
        } else {
            emit(Resource.loading(latestValue?.data))
            val response = viewModel.apiRepository.predictWordInput(input)
            emitSource(response)
        }
    }
}
