/*
 * A renderable prediction that carries title, caption and link text; its type may be null.
 */
package at.wien.live.data.api.model.prediction

import at.wien.live.data.api.model.IntentPredictionType

data class IntentPrediction(
    var title: String,
    var caption: String,
    var link: String,
    var type: IntentPredictionType?,
): Prediction()
