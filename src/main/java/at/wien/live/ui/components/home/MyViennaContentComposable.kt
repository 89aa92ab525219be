package at.wien.live.ui.components.home

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMediaDeparture
import app.home.HomeViewModel
import home.checkRecordAudioPermissionAndStartRecording
import home.stopSpeechRecognizer
import home.updateState
import ui.MyViennaScreenUi
import app.news.ui.SpeechRecognitionState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders MyViennaScreenUi and maps its callbacks to navigation and view model updates.
 */
private class MyViennaContentComposable(
    private val fragment: MyViennaFragment,
) {
    @Composable
    operator fun invoke() {
        renderContent()
    }

    private fun handleNewsClick(fragment: MyViennaFragment, newsItem: NewsItem) {
        // Departure media takes priority over the link type; link types other than the two below
        // are ignored.
        when {
            newsItem.media is WienMediaDeparture -> {
                openDepartureSearch(fragment)
            }
            newsItem.link.type == "basicLink" -> {
                openNewsItem(fragment, newsItem)
            }
            newsItem.link.type == "appLink" -> {
                openNewsItem(fragment, newsItem)
            }
        }
    }

    @Composable
    private fun renderContent() {
        val homeViewModel: HomeViewModel = fragment.getHomeViewModel()

        MyViennaScreenUi(
            viewModel = homeViewModel,
            onNewsClick = { newsItem: NewsItem -> handleNewsClick(fragment, newsItem) },
            onRefresh = {
                fragment.getHomeViewModel().setRefreshing(true)
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // The block restarts each time the fragment reaches STARTED and is cancelled
                    // when it drops below it.
                    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The location update waits until the home view model is ready.
                        fragment.getHomeViewModel().awaitReady()
                        val vm = locationViewModelOf(fragment)
                        // Re-submits the current location state instead of requesting a new one.
                        vm.updateLocation(vm.locationState().value)
                    }
                }
            },
            onViewDepartures = {
                fragment.lifecycleScope.launch {
                    // Results are shown only after a 50 ms pause.
                    delay(50L)
                    fragment.showSearchResults()
                }
            },
            onOpenProfile = {
                fragment.navController.navigate(
                    MyViennaFragmentDirections.actionMyViennaFragmentToProfileFragment()
                )
            },
            onOpenSettings = {
                fragment.navController.navigate(
                    MyViennaFragmentDirections.actionMyViennaFragmentToSettingsFragment()
                )
            },
            onOpenCards = {
                fragment.navController.navigate(
                    MyViennaFragmentDirections.actionMyViennaFragmentToCardsFragment()
                )
            },
            onStartSpeechInput = fragment::checkRecordAudioPermissionAndStartRecording,
            onStopSpeechInput = {
                stopSpeechRecognizer(fragment)
                updateState(fragment.getHomeViewModel(), SpeechRecognitionState.Stopped)
            },
            onCloseResults = {
                stopSpeechRecognizer(fragment)
                fragment.getSearchResultContainer().root.visibility = View.VISIBLE
                updateState(fragment.getHomeViewModel(), SpeechRecognitionState.Idle)
            }
        )
    }
}
