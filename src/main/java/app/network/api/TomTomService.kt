/*
 * Retrofit GET whose path is the query text followed by .json, with Retrofit encoding the path
 * value. The defaults turn on typeahead, restrict countrySet to AT and list the idxSet index
 * types.
 */
package app.network.api

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import at.wien.live.data.api.model.tomtom.TomTomPlacesResultWrapper

interface TomTomService {
    @GET("{query}.json")
    suspend fun getNearbyPlaces(
        @Path("query") query: String,
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("typeahead") typeAhead: Boolean = true,
        @Query("countrySet") countrySet: String = "AT",
        @Query("idxSet") idxSet: String = "POI,PAD,Addr,Str,XStr",
        @Query("key") key: String = "YOUR_TOMTOM_API_KEY"
    ): TomTomPlacesResultWrapper
}
