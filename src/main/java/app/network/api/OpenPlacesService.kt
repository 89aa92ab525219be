/*
 * Retrofit GET to nearbysearch that takes a point as Float latitude and longitude, plus a radius
 * and a type string.
 */
package app.network.api

import retrofit2.http.GET
import retrofit2.http.Query

import at.wien.live.data.api.model.openplace.OpenPlaceResponse

interface OpenPlacesService {

    @GET("nearbysearch")
    suspend fun fetchOpenPlaces(
        @Query("latitude") latitude: Float,
        @Query("longitude") longitude: Float,
        @Query("radius") radius: Int,
        @Query("type") type: String
    ): OpenPlaceResponse
}
