/*
 * Two Retrofit GETs: search sends the text as query and returns word predictions, while people
 * sends it as search and returns people results.
 */
package app.network.api

import retrofit2.http.GET
import retrofit2.http.Query

import at.wien.live.data.api.model.PeopleResults
import at.wien.live.data.api.model.prediction.WordPrediction

interface SearchService {
    @GET("search")
    suspend fun searchWords(@Query("query") query: String): List<WordPrediction>
    @GET("people")
    suspend fun searchPeople(@Query("search") search: String): PeopleResults
}
