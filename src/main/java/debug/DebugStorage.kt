package debug

/**
 * What the developer menu has recorded about API calls; reset() empties it.
 */
class DebugStorage {
    fun clear() {}
}
