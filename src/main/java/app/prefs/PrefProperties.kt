/*
 * Builds PrefProperty delegates, each pairing a typed SharedPreferences getter with the matching
 * editor putter for one key and default.
 */
package app.prefs

import android.content.SharedPreferences

/**
 * Delegates for one SharedPreferences entry each, by value type.
 */
object PrefProperties {
    /**
     * Only the string variant allows a null default.
     */
    fun stringPref(prefs: SharedPreferences, key: String, defaultValue: String?) =
        PrefProperty(prefs, key, defaultValue, { p, k, d -> p.getString(k, d) }, { e, k, v -> e.putString(k, v) })

    fun booleanPref(prefs: SharedPreferences, key: String, defaultValue: Boolean) =
        PrefProperty(prefs, key, defaultValue, { p, k, d -> p.getBoolean(k, d) }, { e, k, v -> e.putBoolean(k, v) })

    fun intPref(prefs: SharedPreferences, key: String, defaultValue: Int) =
        PrefProperty(prefs, key, defaultValue, { p, k, d -> p.getInt(k, d) }, { e, k, v -> e.putInt(k, v) })

    fun longPref(prefs: SharedPreferences, key: String, defaultValue: Long) =
        PrefProperty(prefs, key, defaultValue, { p, k, d -> p.getLong(k, d) }, { e, k, v -> e.putLong(k, v) })
}
