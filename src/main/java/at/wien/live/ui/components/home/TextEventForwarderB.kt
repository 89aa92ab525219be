package at.wien.live.ui.components.home

private class TextEventForwarderB(
    private val action: ((PredictionAdapter.ClickAction) -> Unit)?,
    private val callbacks: PredictionAdapter.PanelCallbacks
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // With no action set, the text is dropped; otherwise it is sent with the item.
        action?.invoke(PredictionAdapter.ClickAction(PredictionAdapter.PanelCallbacks.getItem(callbacks), p1))
    }
}
