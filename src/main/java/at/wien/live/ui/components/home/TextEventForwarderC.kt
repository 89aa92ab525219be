package at.wien.live.ui.components.home

private class TextEventForwarderC(
    private val action: ((PredictionAdapter.ClickAction) -> Unit)?,
    private val callbacks: PredictionAdapter.PanelCallbacks
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // A null action ignores the text; otherwise the item and text are passed on.
        action?.invoke(PredictionAdapter.ClickAction(PredictionAdapter.PanelCallbacks.getItem(callbacks), p1))
    }
}
