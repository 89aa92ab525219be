/*
 * Parsed bot result: the echoed text, optional action predictions, a confidence score, extracted
 * entities and the classified intent.
 */
package at.wien.live.data.api.model

import at.wien.live.data.api.model.enums.WaveWienIntentEnum
import at.wien.live.data.api.model.prediction.WienBotActionPrediction

data class Outcome (
    val _text:String,
    val actions:List<WienBotActionPrediction>?,
    val confidence:Double,
    val entities: Entities,
    val intent: WaveWienIntentEnum
)
