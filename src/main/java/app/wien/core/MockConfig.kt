package app.wien.core

/**
 * Debug switches for mock content in the feed.
 */
object MockConfig {
    const val MOCK_MARKDOWN = false
}
