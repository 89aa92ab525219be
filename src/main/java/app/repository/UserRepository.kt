/*
 * Fetches the user's information from UserInfoService, converts it to the external model and
 * returns the outcome as a Resource.
 */
package app.repository

import app.network.api.UserInfoService
import app.ui.DispatcherProvider
import app.ui.handleRequest
import app.wien.core.AuthPreferences
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.user.asExternalModel
import at.wien.live.data.model.UserInformation

/**
 * Fetch user information from the [api service][UserInfoService]
 */
open class UserRepository(
    private val userService: UserInfoService,
    private val appSession: AuthPreferences,
    private val dispatcherProvider: DispatcherProvider
) {
    /**
     * Both the service call and asExternalModel run inside the block given to handleRequest, so
     * whatever handling it applies covers both steps.
     */
    suspend fun fetchUserInformation(): Resource<UserInformation> =
        handleRequest {
            userService.fetchUserInformation().asExternalModel()
        }
}
