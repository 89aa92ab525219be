/*
 * Holds one bot intent as a mutable Prediction subtype, and its type may be null.
 */
package at.wien.live.data.api.model.prediction

import at.wien.live.data.api.model.IntentPredictionType

data class WienBotIntentPrediction(
    var title: String,
    var caption: String,
    var link: String,
    var type: IntentPredictionType?
) : Prediction()
