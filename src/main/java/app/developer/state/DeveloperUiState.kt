/*
 * Immutable data classes, so each change yields a new copy; device details sit in their own nested
 * type.
 */
package app.developer.state

/**
 * What the developer menu shows; null means not loaded (yet).
 */
data class DeveloperUiState(
    val message: String? = null,
    val memberNumber: String? = null,
    val memberNumberLibrary: String? = null,
    val deviceInfo: DeveloperDeviceInfo? = null,
    val firebaseToken: String? = null,
    val baseUrl: String? = null,
) {
    companion object {
        /**
         * Every field null: nothing loaded.
         */
        fun initial() = DeveloperUiState()
    }
}

/**
 * Device and build details, all required, so they are set together or not at all.
 */
data class DeveloperDeviceInfo(
    val appVersionName: String,
    val appVersionCode: Int,
    val applicationId: String,
    val osVersion: String,
    val osApiLevel: Int,
    val manufacturer: String,
    val model: String,
)
