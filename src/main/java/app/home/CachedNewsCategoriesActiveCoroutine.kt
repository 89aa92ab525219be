/*
 * Suspending wrapper that delegates run to the home view model's cached-news-categories loader.
 */
package app.home

internal class CachedNewsCategoriesActiveCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() {
        viewModel.loadCachedNewsCategories()
    }
}
