package app.network.api

import retrofit2.http.GET
import retrofit2.http.Query

import at.wien.live.data.api.model.library.NetworkLibraryAuthResponse

interface LibraryCardService {
    /**
     * No leading slash, so the path is appended to the base URL's path.
     */
    @GET("buecherei/card")
    suspend fun fetchLibraryCard(
        @Query("sno") sno: String,
        @Query("pwd") pwd: String
    ): NetworkLibraryAuthResponse
}
