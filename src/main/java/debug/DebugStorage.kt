package debug

/**
 * What the developer menu has recorded about API calls; reset() empties it.
 */
class DebugStorage {
    private val entries = mutableMapOf<String, String>()

    fun clear() {
        entries.clear()
    }
}
