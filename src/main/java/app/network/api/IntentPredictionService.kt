/*
 * Retrofit GET to message with a query text and two required flags. The six optional parameters
 * default to null, and Retrofit omits every null query parameter from the URL.
 */
package app.network.api

import retrofit2.http.GET
import retrofit2.http.Query

import at.wien.live.data.api.model.IntentPredictionResponse

interface IntentPredictionService {
    @GET("message")
    suspend fun fetchIntentPrediction(
        @Query("q") query: String,
        @Query("nowave") nowave: Boolean,
        @Query("multipleoutcomes") multipleOutcomes: Boolean,
        @Query("client") client: String? = null,
        @Query("version") version: String? = null,
        @Query("channel") channel: String? = null,
        @Query("sourcelanguage") sourcelanguage: String? = null,
        @Query("targetlanguage") targetlanguage: String? = null,
        @Query("input") input: String? = null
    ): IntentPredictionResponse
}
