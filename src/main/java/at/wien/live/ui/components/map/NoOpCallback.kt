package at.wien.live.ui.components.map

/**
 * A single shared no-argument callback that does nothing when invoked.
 */
private object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
