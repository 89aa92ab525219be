package app.util2

// Shared placeholder object and a helper for unsupported calls.
object Sentinels {
    /**
     * Plain Any compares by identity only, so check this marker with ===.
     */
    private val sentinel = Any()

    fun getSentinel() = sentinel

    fun throwUnsupported(): Nothing {
        throw UnsupportedOperationException()
    }
}
