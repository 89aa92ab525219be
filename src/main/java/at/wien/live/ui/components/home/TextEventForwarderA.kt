package at.wien.live.ui.components.home

private class TextEventForwarderA(
    private val action: ((PredictionAdapter.ClickAction) -> Unit)?,
    private val callbacks: PredictionAdapter.PanelCallbacks
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // Does nothing when no action is set; otherwise pairs the item with the text.
        action?.invoke(PredictionAdapter.ClickAction(PredictionAdapter.PanelCallbacks.getItem(callbacks), p1))
    }
}
