/*
 * Runs the people search for the input: an empty input re-emits the current data as success,
 * otherwise a loading state keeps the old data while the repository's LiveData takes over.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import at.wien.live.data.api.model.People
import at.wien.live.data.api.model.Resource

internal class SearchResultsCoroutine(
    private val viewModel: HomeViewModel,
    private val input: String,
) {
    suspend fun LiveDataScope<Resource<List<People>>>.run() {
        if (input.isEmpty()) {
            emit(Resource.success(latestValue?.data))
        } else {
            emit(Resource.loading(latestValue?.data))
            val response = viewModel.apiRepository.searchPeople(input)
            emitSource(response)
        }
    }
}
