/*
 * A POST to "." targets the base URL itself, with the query object sent as the body.
 */
package app.network.api

import retrofit2.http.Body
import retrofit2.http.POST

import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.news.DataBrokerNewsQuery

interface NewsService {
    @POST(".")
    suspend fun fetchNews(@Body query: DataBrokerNewsQuery): List<NewsItem>
}
