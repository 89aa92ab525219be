/*
 * Three calls to the same token endpoint. They differ in the grant fields they send and in whether
 * they suspend or return a Call.
 */
package app.network.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import at.wien.live.data.api.model.auth.TokenModel

interface OAuthService {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun fetchAccessToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String,
        @Field("code") code: String
    ): TokenModel

    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun refreshAccessToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): TokenModel

    /**
     * Non-suspending variant: the caller must execute or enqueue the returned Call, which lets
     * code that cannot suspend refresh tokens too.
     */
    @FormUrlEncoded
    @POST("/oauth2/token")
    fun refreshAccessTokenCall(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Call<TokenModel>
}
