/*
 * Builds the home screen's Compose UI and binds its callbacks to the host fragment. The
 * MyViennaScreen extension wraps the fragment and two navigation lambdas in a
 * MyViennaContentComposable and invokes it at once, and that class renders MyViennaScreenUi with
 * the fragment's home view model. Clicks on news items are routed by media type and link type. The
 * remaining callbacks navigate through the fragment's nav controller, open search, refresh the
 * location, or stop speech recognition and update the view model's speech state.
 */
package at.wien.live.ui.components.home

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMediaDeparture
import app.home.HomeViewModel
import app.home.startSpeechInput
import app.home.stopSpeechRecognizer
import app.home.updateState
import app.news.ui.MyViennaScreenUi
import app.news.ui.SpeechRecognitionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The home screen's content, drawn by MyViennaScreenUi with its callbacks wired to the fragment.
 */
@Composable
fun MyViennaFragment.MyViennaScreen(
    viewModel: HomeViewModel,
    onNewsItemClick: (NewsItem) -> Unit,
    onDepartureSearchClick: () -> Unit,
) = MyViennaContentComposable(this, onNewsItemClick, onDepartureSearchClick)()

/**
 * Renders MyViennaScreenUi and maps its callbacks to navigation and view model updates.
 */
private class MyViennaContentComposable(
    private val fragment: MyViennaFragment,
    private val openNewsItem: (NewsItem) -> Unit,
    private val openDepartureSearch: () -> Unit,
) {
    // Lets the instance be called like a composable function, as MyViennaScreen does right after
    // constructing it.
    @Composable
    operator fun invoke() {
        renderContent()
    }

    // Departure media takes precedence over the link type; an item with neither departure media
    // nor a basicLink or appLink type is ignored.
    private fun handleNewsClick(fragment: MyViennaFragment, newsItem: NewsItem) {
        when {
            newsItem.media is WienMediaDeparture -> {
                openDepartureSearch()
            }
            newsItem.link.type == "basicLink" -> {
                openNewsItem(newsItem)
            }
            newsItem.link.type == "appLink" -> {
                openNewsItem(newsItem)
            }
        }
    }

    @Composable
    private fun renderContent() {
        val homeViewModel: HomeViewModel = fragment.homeViewModel

        MyViennaScreenUi(
            viewModel = homeViewModel,
            onItemClickListener = { newsItem: NewsItem -> handleNewsClick(fragment, newsItem) },
            onPullRefresh = {
                fragment.homeViewModel.setRefreshing(true)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Waits for the home view model before touching location; the coroutine is
                    // tied to the view lifecycle, so it is cancelled when the fragment's view is
                    // destroyed.
                    fragment.homeViewModel.awaitReady()
                    // It runs once, when the fragment is STARTED.
                    fragment.withStarted {
                        val vm = fragment.locationViewModel
                        vm.updateLocation(vm.lastLocation.value)
                    }
                }
            },
            onTransitionToSearchResults = {
                fragment.lifecycleScope.launch {
                    // Pauses 50 ms before opening search; this coroutine runs in the fragment's
                    // lifecycle scope, not the view lifecycle scope used by the refresh.
                    delay(50L)
                    fragment.openSearch()
                }
            },
            onProfileButtonClick = {
                fragment.navController.navigate(
                    MyViennaFragmentDirections.actionMyViennaFragmentToProfileFragment()
                )
            },
            onNotificationSettingsButtonClick = {
                fragment.navController.navigate(
                    MyViennaFragmentDirections.actionMyViennaFragmentToSettingsFragment()
                )
            },
            onCardsButtonClick = {
                fragment.navController.navigate(
                    MyViennaFragmentDirections.actionMyViennaFragmentToCardsFragment()
                )
            },
            onStartSpeechInput = fragment::startSpeechInput,
            onPauseSpeechInput = {
                fragment.stopSpeechRecognizer()
                fragment.homeViewModel.updateState(SpeechRecognitionState.Stopped)
            },
            onCloseSpeechInput = {
                fragment.stopSpeechRecognizer()
                fragment.getSearchResultContainer().root.visibility = View.VISIBLE
                fragment.homeViewModel.updateState(SpeechRecognitionState.Idle)
            }
        )
    }
}
