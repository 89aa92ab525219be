/*
 * Retrofit endpoints for fetching feeds, fetching suggestions, subscribing to push channels,
 * listing channels and fetching Firebase auth. Every call suspends, and the configured converter
 * maps each response to its model type.
 */
package app.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

import at.wien.live.data.api.model.Channel
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.SubscriptionResponse
import at.wien.live.data.api.model.WienPushToken
import at.wien.live.data.api.model.prediction.SuggestionIntentPrediction

interface FeedService {

    @GET("v3/feed/fetch")
    suspend fun fetchFeedV3(
        @Query("current_latitude") currentLatitude: Double,
        @Query("current_longitude") currentLongitude: Double,
        @Query("club_wien_nr") memberNumber: String,
        @Query("deviceToken") deviceToken: String,
        @Query("channels") channels: String
    ): List<NewsCategory>

    /**
     * Uses the same path as fetchFeedV3 but sends no coordinates.
     */
    @GET("v3/feed/fetch")
    suspend fun fetchFeedForMember(
        @Query("club_wien_nr") memberNumber: String,
        @Query("deviceToken") deviceToken: String,
        @Query("channels") channels: String
    ): List<NewsCategory>

    /**
     * Retrofit leaves out any query parameter whose value is null, so missing coordinates are
     * simply not sent.
     */
    @GET("feed/fetch/home")
    suspend fun fetchHomeFeed(
        @Query("current_latitude") currentLatitude: Double?,
        @Query("current_longitude") currentLongitude: Double?,
        @Query("club_wien_nr") memberNumber: String
    ): NewsCategory

    @GET("suggestion/fetch")
    suspend fun fetchSuggestions(): List<SuggestionIntentPrediction>

    /**
     * The converter serializes the body, and this header declares it as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("pushchannel/subscribe")
    suspend fun subscribeToPush(@Body subscriptions: WienPushToken): SubscriptionResponse

    @GET("pushchannel/list")
    suspend fun fetchChannels(): List<Channel>

    /**
     * Wrapping the result in Response lets the caller read the status and headers instead of
     * getting an exception on a non-2xx code.
     */
    @GET("firebase/auth")
    suspend fun fetchFirebaseAuth(): Response<String>
}
