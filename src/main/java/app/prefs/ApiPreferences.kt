/*
 * Keeps an optional API URL override in the "ApiPreferences" store and otherwise uses the bundled
 * R.string.api_url resource.
 */
package app.prefs

import android.content.Context
import app.wien.core.R

class ApiPreferences(private val context: Context) : PrefsBase("ApiPreferences") {

private val apiUrlDelegate = PrefProperties.stringPref(getPrefs(), "apiUrl", null)

private fun loadApiUrl(): String? {
    return apiUrlDelegate?.getValue(this, ::apiUrlPref)
}

private fun storeApiUrl(value: String?) {
    apiUrlDelegate?.setValue(this, ::apiUrlPref, value)
}
private var apiUrlPref by apiUrlDelegate

fun getApiUrl(): String {
    // A missing delegate or a stored null both fall back to the resource default.
    return loadApiUrl() ?: context.getString(R.string.api_url)
}

fun setApiUrl(value: String?) {
    storeApiUrl(value)
}

}
