/*
 * Keeps OAuth tokens in AuthPreferences current: it exchanges an authorization code for tokens,
 * refreshes them with the stored refresh token, and saves each token set the service returns.
 * retrieveAccessToken reaches the server only when the cached token is missing or expired, and
 * logout clears the tokens and announces why on a shared flow.
 */
package app.repository

import app.wien.core.AuthPreferences
import app.network.api.OAuthService
import app.ui.DispatcherProvider
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.auth.TokenModel
import at.wien.live.data.model.LogoutEvent
import auth.ClientCredentials
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import retrofit2.HttpException

public open class AuthRepository(
   private final val authService: OAuthService,
   private final val appSession: AuthPreferences,
   private final val dispatcherProvider: DispatcherProvider
) {
   /**
    * Has no replay or buffer, so an event reaches only collectors already subscribed when it is
    * emitted.
    */
   private val logoutFlow: MutableSharedFlow<LogoutEvent> = MutableSharedFlow()
   public val logoutEvents: SharedFlow<LogoutEvent> = logoutFlow.asSharedFlow()

   public val accessToken: String
      get() = this.appSession.accessToken ?: ""

   public val isLoggedIn: Boolean
      get() = this.appSession.hasAccessToken

   /**
    * Does nothing unless tokens are present; tokens are cleared at once, while the event is
    * emitted later from a new coroutine on the main dispatcher.
    */
   public fun logout(tokenExpired: Boolean = false) {
      if (this.isLoggedIn) {
         this.appSession.clearTokens()
         CoroutineScope(this.dispatcherProvider.mainDispatcher()).launch {
            if (tokenExpired) {
               logoutFlow.emit(LogoutEvent.TokenExpired)
            } else {
               logoutFlow.emit(LogoutEvent.UserInitiated)
            }
         }
      }
   }

   /**
    * Service or saving failures are caught and returned as an error resource instead of thrown;
    * tokens are stored only after a successful call.
    */
   public suspend fun refreshToken(): Resource<TokenModel> = withContext(this.dispatcherProvider.ioDispatcher()) {
      val storedRefreshToken = appSession.refreshToken ?: ""
      try {
         val tokenModel = authService.refreshAccessToken(
            ClientCredentials.clientId(), ClientCredentials.clientSecret(), "refresh_token", storedRefreshToken
         )
         appSession.saveTokens(tokenModel)
         Resource.success(tokenModel)
      } catch (e: Exception) {
         Resource.error(e)
      }
   }

   /**
    * Blocks the calling thread until the response arrives; a non-successful response becomes an
    * error wrapping HttpException.
    */
   public fun refreshTokenSync(): Resource<TokenModel> {
      val refreshToken = this.appSession.refreshToken ?: ""

      return try {
         val response = this.authService
            .refreshAccessTokenCall(
               ClientCredentials.clientId(), ClientCredentials.clientSecret(), "refresh_token", refreshToken
            )
            .execute()
         if (response.isSuccessful) {
            // A successful response with a null body throws here, and the catch below returns that
            // as an error.
            val tokenModel = response.body()!!
            this.appSession.saveTokens(tokenModel)
            Resource.success(tokenModel)
         } else {
            Resource.error(HttpException(response))
         }
      } catch (e: Exception) {
         Resource.error(e)
      }
   }

   /**
    * A stored, unexpired token is returned as is; an expired one with a refresh token triggers
    * refreshToken, and a refresh without data yields an empty string.
    */
   public suspend fun retrieveAccessToken(): String {
      val cachedToken = this.cachedAccessToken()
      if (cachedToken != null) {
         return cachedToken
      }
      return this.refreshToken().data?.accessToken ?: ""
   }

   // Returns the stored token while it is valid, "" when there is nothing to refresh, null when a refresh is needed.
   private fun cachedAccessToken(): String? {
      val accessToken = this.accessToken
      if (accessToken.length > 0 && !this.appSession.isTokenExpired) {
         return accessToken
      }
      if (this.appSession.refreshToken == null) {
         return ""
      }
      return null
   }

   /**
    * Unlike the refresh paths, errors from the code exchange are not caught and reach the caller.
    */
   public suspend fun retrieveToken(code: String): TokenModel = withContext(this.dispatcherProvider.ioDispatcher()) {
      val tokenModel = authService.fetchAccessToken(
         ClientCredentials.clientId(),
         ClientCredentials.clientSecret(),
         ClientCredentials.redirectUri(),
         "authorization_code",
         code
      )
      appSession.saveTokens(tokenModel)
      tokenModel
   }
}
