/*
 * Turns a raw place-search resource into place predictions.
 */
package app.home

import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.prediction.PoiPrediction
import at.wien.live.data.api.model.tomtom.TomTomPlacesResult
import at.wien.live.data.api.model.wienmap.WienPlacesResult
import app.ui.convertTomTomResults
import app.ui.convertWienPlaces

internal object PoiResourceMapper : (Resource<List<Any>>) -> Resource<List<PoiPrediction>> {
    override fun invoke(it: Resource<List<Any>>): Resource<List<PoiPrediction>> =
        if (it.status == Resource.Status.SUCCESS) {
            val wienResults = it
                .data
                ?.mapNotNull { it as? WienPlacesResult }
                .orEmpty()

            // Wien results take priority: if any are present, TomTom items in the same list are
            // ignored, so a mixed list of two Wien and three TomTom items yields two predictions.
            if (wienResults.isNotEmpty()) {
                val results: List<PoiPrediction> =
                    convertWienPlaces(wienResults).map { PoiPrediction(it) }
                Resource.success(results.toList())
            } else {
                val tomTomResults = it
                    .data
                    ?.mapNotNull { it as? TomTomPlacesResult }
                    .orEmpty()

                // TomTom results are only looked at after no Wien result is found; with neither,
                // the result is success with an empty list.
                if (tomTomResults.isNotEmpty()) {
                    val results: List<PoiPrediction> =
                        convertTomTomResults(tomTomResults).map { PoiPrediction(it) }
                    Resource.success(results.toList())
                } else {
                    Resource.success(emptyList<PoiPrediction>())
                }
            }
        } else {
            // Every non-success status, including loading, becomes an error with a bare Exception,
            // and any previous data is dropped.
            Resource.error(Exception())
        }
}
