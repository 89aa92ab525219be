package app.repository

/**
 * This is the result of validateCachedUser for a cached Firebase user.
 */
enum class MatchState {
    match,
    mismatch,
}
