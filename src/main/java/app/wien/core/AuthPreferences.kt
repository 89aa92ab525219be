/*
 * Persists the access token, refresh token and an absolute expiry time in an encrypted preference
 * store through delegated properties. saveTokens writes all three, and isTokenExpired compares the
 * stored expiry with the clock, where -1 means none recorded.
 */
package app.wien.core

import android.content.Context
import app.prefs.EncryptedPreferencesBase
import app.prefs.PrefProperties
import at.wien.live.data.api.model.auth.TokenModel

class AuthPreferences(context: Context) : EncryptedPreferencesBase("AuthPreferencesEncrypted") {
    var refreshToken by PrefProperties.stringPref(getPrefs(), REFRESH_TOKEN_KEY, null)
    var accessToken by PrefProperties.stringPref(getPrefs(), ACCESS_TOKEN_KEY, null)
    private var tokenExpiresAt by PrefProperties.longPref(getPrefs(), TOKEN_EXPIRES_AT_KEY, -1L)

    private val appContext: Context = context

    /**
     * Stays false while no expiry is stored (-1), so a missing expiry never counts as expired.
     */
    val isTokenExpired: Boolean
        get() = tokenExpiresAt > -1 && System.currentTimeMillis() > tokenExpiresAt

    val hasAccessToken: Boolean
        get() = accessToken?.isNotEmpty() == true

    fun clearTokens() {
        accessToken = null
        refreshToken = null
        clear()
    }

    fun saveTokens(tokenModel: TokenModel) {
        accessToken = tokenModel.accessToken
        refreshToken = tokenModel.refreshToken
        // expiresIn is scaled from seconds to milliseconds, so 3600 saved at time t gives t +
        // 3,600,000.
        tokenExpiresAt = System.currentTimeMillis() + (tokenModel.expiresIn * 1000)
    }

    companion object {
        private const val REFRESH_TOKEN_KEY = "REFRESH_TOKEN_KEY"
        private const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"
        private const val TOKEN_EXPIRES_AT_KEY = "TOKEN_EXPIRES_AT_KEY"
    }
}
