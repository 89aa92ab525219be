package at.wien.live.ui.components.home

import at.wien.live.data.api.model.prediction.LoadingPrediction
import at.wien.live.data.api.model.prediction.Prediction

private class LoadingTitleMatcher(private val title: String) : (Prediction) -> Boolean {
    /**
     * Matches only a LoadingPrediction whose title equals this title exactly, case-sensitive.
     */
    override fun invoke(it: Prediction): Boolean =
        it is LoadingPrediction && it.title == title
}
