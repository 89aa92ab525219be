package app.network.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

import at.wien.live.data.api.model.auth.TokenModel

interface OAuthService {
    /**
     * The leading slash resolves against the host root, dropping any path in the base URL.
     */
    @GET("/oauth2/token")
    suspend fun fetchAccessToken(
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String,
        @Query("redirect_uri") redirectUri: String,
        @Query("grant_type") grantType: String,
        @Query("code") code: String
    ): TokenModel

    /**
     * Same endpoint as above, but with a refresh_token instead of a code and no redirect_uri.
     */
    @GET("/oauth2/token")
    suspend fun refreshAccessToken(
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String,
        @Query("grant_type") grantType: String,
        @Query("refresh_token") refreshToken: String
    ): TokenModel

    /**
     * Returns a Call instead of suspending, so it can run where no coroutine is available, for
     * example through execute().
     */
    @GET("/oauth2/token")
    fun refreshAccessTokenCall(
        @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String,
        @Query("grant_type") grantType: String,
        @Query("refresh_token") refreshToken: String
    ): Call<TokenModel>
}
