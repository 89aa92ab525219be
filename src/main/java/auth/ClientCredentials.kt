package auth

import app.wien.core.R
import at.wien.live.App

/**
 * The app's OAuth client: its id and secret, the redirect back into the app and the login pages
 * (from the app's settings).
 */
object ClientCredentials {
    const val SCHEME_OAUTH_CALLBACK = "scheme-oauth-callback"
    const val OAUTH_CALLBACK_URL = "$SCHEME_OAUTH_CALLBACK://oauth-callback"
    const val OAUTH_KEY = "OAUTH_KEY"
    private const val OAUTH_SECRET = "OAUTH_SECRET"
    const val STATE_REDIRECT = "STATE_REDIRECT"

    val OAUTH_LOGIN: String get() = App.instance.getString(R.string.oauth_login)
    val OAUTH_LOGIN_WITH_INSTAGRAM: String get() = App.instance.getString(R.string.oauth_login_with_instagram)

    fun clientId() = OAUTH_KEY

    fun clientSecret() = OAUTH_SECRET

    fun redirectUri() = OAUTH_CALLBACK_URL
}
