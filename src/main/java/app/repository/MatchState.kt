package app.repository

/**
 * A state to distinguish a match of an item from a mismatch
 * This is the result of validateCachedUser for a cached Firebase user.
 */
enum class MatchState {
    /**
     * Constants are lowercase, and name() and valueOf() use these exact spellings.
     */
    match,
    mismatch
}
