/*
 * A placeholder prediction whose title is "Loading" unless another title is given.
 */
package at.wien.live.data.api.model.prediction

class LoadingPrediction(
    var title: String = "Loading"
) : Prediction()
