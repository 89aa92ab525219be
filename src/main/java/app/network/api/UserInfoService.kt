/*
 * A single suspending GET to version/headers that returns NetworkUserInformation.
 */
package app.network.api

import retrofit2.http.GET

import at.wien.live.data.api.model.user.NetworkUserInformation

interface UserInfoService {
    @GET("version/headers")
    suspend fun fetchUserInformation(): NetworkUserInformation
}
