/*
 * Forwards its suspending run call to the home view model's cached-info loader.
 */
package app.home

internal class CachedInfoActiveCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() {
        viewModel.loadCachedInfo()
    }
}
