package app.home

import android.location.Location
import logging.Logger
import app.wien.core.WaveLocations

internal class FetchFeedHomeLocationCoroutine(
    private val viewModel: HomeViewModel,
    private val location: Location?,
    private val timeout: Boolean,
    private val timeoutMs: Long,
) {
    suspend fun run() {
        Logger.log("fetchFeedHomeFromRemote - observeOnceWithTimeout got $location (timeout: $timeout, $timeoutMs)")
        // WaveLocations.NO_VALUE wins whenever it is non-null; the received location is used only
        // when it is null.
        viewModel.fetchFeedHomeFromRemoteWithLocation(WaveLocations.NO_VALUE ?: location)
    }
}
