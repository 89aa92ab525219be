/*
 * Turns a place result into a prediction; by default both the title and the link (through
 * buildMapUrl) come from its name.
 */
package at.wien.live.data.api.model.prediction

import app.ui.buildMapUrl
import at.wien.live.data.api.model.openplace.MapboxResult

data class PoiPrediction(
    val data: MapboxResult,
    val title: String = data.name,
    val link: String = buildMapUrl(data.name)
) : Prediction()
