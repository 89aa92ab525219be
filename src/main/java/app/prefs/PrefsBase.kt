/*
 * Base for named preference stores that opens a private SharedPreferences file lazily; subclasses
 * may override getPrefs.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import at.wien.live.App

abstract class PrefsBase(private val prefsName: String) {
    private val prefsLazy by lazy { App.instance.getSharedPreferences(prefsName, Context.MODE_PRIVATE) }

    protected open fun getPrefs(): SharedPreferences {
        return prefsLazy
    }

    /**
     * Works through getPrefs, so encrypted subclasses clear their own file.
     */
    fun clear() {
        getPrefs().edit().clear().apply()
    }
}
