/*
 * Immutable UI state for the home screen: departure data or its error text, the pull-refresh flag,
 * optional news selections, and the speech input phase. Updates replace the whole value through
 * data-class copies.
 */
package app.home

import app.news.ui.SpeechRecognitionState
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.WienMediaDeparture
import common.Option

data class MyViennaState(
    val wienMediaDeparture: WienMediaDeparture?,
    val departureTableErrorMessage: String?,
    val isPullRefreshing: Boolean,
    val compactNewsCategory: Option<NewsCategory>,
    val selectedCategoryName: Option<String>,
    val selectedNewsItemId: Option<String>,
    val speechInputState: SpeechRecognitionState,
) {
    companion object {
        /**
         * Starting value: no departures or error, not refreshing, nothing selected, and speech
         * recognition idle.
         */
        fun createInitial() =
            MyViennaState(
                wienMediaDeparture = null,
                departureTableErrorMessage = null,
                isPullRefreshing = false,
                compactNewsCategory = Option.None,
                selectedCategoryName = Option.None,
                selectedNewsItemId = Option.None,
                speechInputState = SpeechRecognitionState.Idle,
            )
    }
}
