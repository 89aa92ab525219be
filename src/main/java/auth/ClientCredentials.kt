// The app's OAuth client configuration; its values are placeholders.
package auth

object ClientCredentials {
    const val SCHEME_OAUTH_CALLBACK = "scheme-oauth-callback"
    const val OAUTH_CALLBACK_URL = "$SCHEME_OAUTH_CALLBACK://oauth-callback"
    const val OAUTH_KEY = "OAUTH_KEY"
    const val OAUTH_SECRET = "OAUTH_SECRET"
    const val OAUTH_LOGIN = "http://localhost:8080/oauth2/authorize"
    /**
     * The same authorize endpoint, with a provider query parameter that selects Instagram.
     */
    const val OAUTH_LOGIN_WITH_INSTAGRAM = "http://localhost:8080/oauth2/authorize?provider=instagram"
    const val STATE_REDIRECT = "STATE_REDIRECT"

    /**
     * These accessors return the constants unchanged.
     */
    fun clientId(): String = OAUTH_KEY

    fun clientSecret(): String = OAUTH_SECRET

    fun redirectUri(): String = OAUTH_CALLBACK_URL
}
