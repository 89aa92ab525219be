/*
 * Retrofit interface that queries GetAddressInfo with an address string. The crs parameter
 * defaults to EPSG:4326, which is WGS84 latitude and longitude.
 */
package app.network.api

import retrofit2.http.GET
import retrofit2.http.Query

import at.wien.live.data.api.model.wienmap.WienPlacesResult

interface AddressService {

    @GET("GetAddressInfo")
    suspend fun getNearbyPlaces(
        @Query("Address") query: String,
        @Query("crs") crs: String = "EPSG:4326"
    ): WienPlacesResult
}
