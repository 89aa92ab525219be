/*
 * Resolves the backends' base URLs and builds the NetworkModule from them; when the origin
 * property is set, every URL is moved onto that origin.
 */
package app.network

import android.content.Context
import app.di2.NetworkModule
import app.wien.core.R
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The backends' base URLs from the app's settings: a string resource each, the CMS/feed one the
 * stored API URL. A run against a local stand-in names its origin in the system property
 * [ORIGIN_PROPERTY] (e.g. http://127.0.0.1:4567); each URL then keeps its path on that origin.
 */
object BackendSettings {
    const val ORIGIN_PROPERTY = "wien.backend.origin"

    /**
     * The string resource is read first, so every resource-based URL goes through onOrigin.
     */
    fun url(context: Context, id: Int): String = onOrigin(context.getString(id))

    fun onOrigin(url: String): String {
        // With the property unset the URL is returned untouched; when set, its scheme, host and
        // port replace the URL's while path and query stay, so /v2/feed?x=1 on any host becomes
        // /v2/feed?x=1 on that origin. toHttpUrl throws IllegalArgumentException on a malformed
        // URL.
        val origin = System.getProperty(ORIGIN_PROPERTY)?.toHttpUrl() ?: return url
        return url.toHttpUrl().newBuilder().scheme(origin.scheme).host(origin.host).port(origin.port).build().toString()
    }

    /**
     * The NetworkModule of this app; apiUrl is ApiPreferences.getApiUrl().
     */
    fun networkModule(context: Context, apiUrl: String): NetworkModule = NetworkModule(
        url(context, R.string.predictorBaseHttpUrl),
        onOrigin(apiUrl),
        url(context, R.string.debugbaseHttpUrl),
        url(context, R.string.intentPredictionBaseHttpUrl),
        url(context, R.string.zalmeLioBaseHttpUrl),
        url(context, R.string.openPlacesBaseHttpUrl),
        url(context, R.string.tomTomPlacesBaseHttpUrl),
        url(context, R.string.wienMapBaseHttpUrl),
        url(context, R.string.authUrl),
        url(context, R.string.userUrl),
        url(context, R.string.dataBrokerNewsUrl),
        url(context, R.string.libraryAuthBaseUrl)
    )
}
