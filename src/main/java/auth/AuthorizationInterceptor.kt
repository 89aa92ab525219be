/*
 * OkHttp interceptor that puts the current access token on every outgoing request.
 */
package auth

import app.wien.core.AuthPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token as "Authorization: Bearer …"; without a token the request goes
 * out unchanged.
 */
class AuthorizationInterceptor(private val appSession: AuthPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = appSession.accessToken
        // A null token and an empty token both skip the header.
        if (token.isNullOrEmpty()) return chain.proceed(chain.request())
        // header() replaces any existing Authorization value instead of adding a second one.
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
