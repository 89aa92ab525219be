/*
 * Bridges a location result into the home feed fetch by running the location coroutine, with the
 * configured timeout passed along.
 */
package app.home

import android.location.Location
import kotlinx.coroutines.runBlocking

internal class FetchFeedHomeLocationCallback(
    private val viewModel: HomeViewModel,
    private val timeoutMs: Long,
) {
    internal fun onLocation(location: Location?, timeout: Boolean) {
        // runBlocking blocks the calling thread until the remote feed fetch finishes.
        runBlocking {
            FetchFeedHomeLocationCoroutine(viewModel, location, timeout, timeoutMs).run()
        }
    }
}
