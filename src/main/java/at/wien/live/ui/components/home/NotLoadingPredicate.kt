package at.wien.live.ui.components.home

import at.wien.live.data.api.model.prediction.LoadingPrediction
import at.wien.live.data.api.model.prediction.Prediction

private object NotLoadingPredicate : (Prediction) -> Boolean {
    /**
     * True for every prediction that is not a LoadingPrediction.
     */
    override fun invoke(it: Prediction): Boolean = it !is LoadingPrediction
}
