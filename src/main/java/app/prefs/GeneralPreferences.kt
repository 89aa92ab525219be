/*
 * Holds app-wide flags and review-prompt bookkeeping in the "GeneralPreferences" store. These
 * cover request toasts, the debug menu, the map telemetry opt-out and idle mode. Most flags go
 * through PrefProperties delegates behind explicit getter and setter methods. The idle flags and
 * per-version review counts use SharedPreferences directly and write with apply().
 */
package app.prefs

class GeneralPreferences : PrefsBase("GeneralPreferences") {

    private val showRequestToastDelegate = PrefProperties.booleanPref(getPrefs(), "showRequestToast", false)
    /**
     * The generated setter would share the JVM signature of the public setShowRequestToast, so it
     * is renamed. The same holds for the next two properties.
     */
    @set:JvmName("store_showRequestToast") private var showRequestToast by showRequestToastDelegate
    private val showDebugMenuDelegate = PrefProperties.booleanPref(getPrefs(), "showDebugMenu", false)
    @set:JvmName("store_showDebugMenu") private var showDebugMenu by showDebugMenuDelegate
    private val mapBoxTelemetryDelegate = PrefProperties.booleanPref(getPrefs(), "mapBoxTelemetryDisableRequested", false)
    @set:JvmName("store_mapBoxTelemetryDisableRequested") private var mapBoxTelemetryDisableRequested by mapBoxTelemetryDelegate



    private val lastVersionPromptedDelegate = PrefProperties.intPref(getPrefs(), "lastVersionPromptedForReview", 0)
    /**
     * Both accessors are renamed, because getLastVersionPromptedForReview and
     * setLastVersionPromptedForReview already exist as explicit methods.
     */
    @get:JvmName("load_lastVersionPromptedForReview") @set:JvmName("store_lastVersionPromptedForReview") private var lastVersionPromptedForReview by lastVersionPromptedDelegate

    fun getLastVersionPromptedForReview(): Int = lastVersionPromptedForReview

    fun isMapBoxTelemetryDisableRequested() = mapBoxTelemetryDisableRequested

    /**
     * Each version has its own counter: versionCode 42 reads "possiblyRequestReviewCount-42", and
     * an unseen version gives 0.
     */
    fun getReviewRequestCount(versionCode: Int) = getPrefs().getInt("possiblyRequestReviewCount-$versionCode", 0)
    fun isShowDebugMenu(): Boolean {
        return showDebugMenu
    }

    fun isShowRequestToast(): Boolean {
        return showRequestToast
    }

    fun setLastVersionPromptedForReview(value: Int) {
        lastVersionPromptedForReview = value
    }

    fun setMapBoxTelemetryDisableRequested(value: Boolean) {
        mapBoxTelemetryDisableRequested = value
    }

    fun setReviewRequestCount(versionCode: Int, count: Int) {
        getPrefs().edit()
            .putInt("possiblyRequestReviewCount-$versionCode", count)
            .apply()
    }

    fun setShowDebugMenu(value: Boolean) {
        showDebugMenu = value
    }

    fun setShowRequestToast(value: Boolean) {
        showRequestToast = value
    }

    /**
     * The idle flags have no delegate, and both default to false when unset.
     */
    fun isIdleDebugVisible(): Boolean = getPrefs().getBoolean("idleDebugVisible", false)

    fun setIdleDebugVisible(value: Boolean) = getPrefs().edit().putBoolean("idleDebugVisible", value).apply()

    fun isIdleModeEnabled(): Boolean = getPrefs().getBoolean("idleModeEnabled", false)

    fun setIdleModeEnabled(value: Boolean) = getPrefs().edit().putBoolean("idleModeEnabled", value).apply()
}
