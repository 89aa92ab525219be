/*
 * Generic read/write delegate whose type-specific work comes from the getter and setter lambdas,
 * with each access going straight to SharedPreferences.
 */
package app.prefs

import android.content.SharedPreferences
import kotlin.reflect.KProperty

// Property delegate backed by a single SharedPreferences entry.
open class PrefProperty<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
    private val getter: (SharedPreferences, String, T) -> T,
    private val setter: (SharedPreferences.Editor, String, T) -> SharedPreferences.Editor
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getter.invoke(prefs, key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Each assignment opens its own editor and applies it asynchronously, yet later reads
        // already see the new value.
        prefs.edit().let { setter.invoke(it, key, value) }.apply()
    }
}
