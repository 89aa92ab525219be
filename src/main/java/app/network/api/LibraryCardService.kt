/*
 * Form-encoded POST to buecherei/card that sends sno and pwd as fields in the request body, not in
 * the URL.
 */
package app.network.api

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import at.wien.live.data.api.model.library.NetworkLibraryAuthResponse

interface LibraryCardService {
    @FormUrlEncoded
    @POST("buecherei/card")
    suspend fun fetchLibraryCard(
        @Field("sno") sno: String,
        @Field("pwd") pwd: String
    ): NetworkLibraryAuthResponse
}
