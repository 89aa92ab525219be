/*
 * Covers two helpers: converting place search results into POI results, and ordering predictions
 * with PredictionComparator.
 */
package app.ui

import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction
import at.wien.live.data.api.model.tomtom.Address
import at.wien.live.data.api.model.tomtom.TomTomPlacesResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The place search's TomTom results as the lists show them, and the order of the predictions. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {
    @Test
    fun aResultWithoutPoiOrStreetShowsNoNull() {
        // Only three address fields are set, so the result has no POI name and no street.
        val district = Address(null, null, null, null, null, null, null, "Wien", "Neubau", "1070", null, null)
        val shown = convertTomTomResults(listOf(TomTomPlacesResult(district, null, null, "g1", null, null, null, null, "Geography", null))).toPoiResults(null).single()
        // A missing name becomes an empty string, never the text null.
        assertEquals("", shown.name)
        // The address falls back to postal code and city, giving 1070 Wien.
        assertEquals("1070 Wien", shown.formattedAddress)
    }

    @Test
    fun suggestionsAboveTheResultsGoFirstAndRankEqualAmongThemselves() {
        fun suggestion(above: Boolean?) = SuggestionIntentPrediction(1, "Karte", "", "", null, "", "", null, "", false, null, null, above, null)
        val comparator = PredictionComparator()
        // Two suggestions above the results compare equal. One above ranks before one with null,
        // and one with false ranks after one with true.
        assertEquals(0, comparator.compare(suggestion(true), suggestion(true)))
        assertEquals(-1, comparator.compare(suggestion(true), suggestion(null)))
        assertEquals(1, comparator.compare(suggestion(false), suggestion(true)))
    }
}
