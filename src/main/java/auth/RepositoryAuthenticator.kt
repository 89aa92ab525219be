/*
 * OkHttp authenticator, called for 401 responses, that refreshes the tokens synchronously on the
 * network thread and then retries the request.
 */
package auth

import app.repository.AuthRepository
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing the tokens once and repeating the request with the new bearer; when
 * the refresh fails the user is logged out and the 401 reaches the caller.
 */
class RepositoryAuthenticator(private val authRepository: AuthRepository) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A response that has a prior response is already a retry, so returning null here keeps
        // refreshes from looping.
        if (response.priorResponse != null) return null
        val token = authRepository.refreshTokenSync().data?.accessToken
        if (token.isNullOrEmpty()) {
            authRepository.logout(tokenExpired = true)
            return null
        }
        // Built from the rejected request, so method, url and body stay the same and only
        // Authorization changes.
        return response.request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
