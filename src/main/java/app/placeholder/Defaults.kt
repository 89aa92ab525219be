package app.placeholder

internal object Defaults {
    /**
     * Starts as Idle; Busy is a separate singleton, not a subtype.
     */
    val defaultState: Idle = Idle

    object Idle
    object Busy
}
