/*
 * List payload of intent predictions tagged list; items may be null.
 */
package at.wien.live.data.api.model

import at.wien.live.data.api.model.prediction.IntentPrediction

data class ActionsMediaAdvancedList(
    val items: List<IntentPrediction>?,
) : ActionsMediaAdvanced("list")
