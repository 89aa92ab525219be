package app.wien.core

/**
 * Debug switches: mock content in the feed, and whether the OAuth login may complete.
 */
object MockConfig {
    const val MOCK_MARKDOWN = false
    const val loginEnabled = true
}
