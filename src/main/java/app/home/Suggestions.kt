/*
 * mapIntentsItems returns the receiving prediction list itself, and handleHomeFragment has an
 * empty body.
 */
package app.home

import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction
import at.wien.live.ui.components.home.HomeFragment

internal fun List<SuggestionIntentPrediction>.mapIntentsItems(): List<SuggestionIntentPrediction> = this

internal fun HomeFragment.handleHomeFragment() {
}
