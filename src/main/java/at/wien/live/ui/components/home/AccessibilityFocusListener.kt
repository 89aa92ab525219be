package at.wien.live.ui.components.home

import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent

class AccessibilityFocusListener(
    private val view: View,
    private val adapter: PredictionAdapter
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first, so this runs once, on the next layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Sent after layout, so the view has its final bounds.
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
        // Reset the pending flag on the adapter
        PredictionAdapter.setFocusPending(adapter, false)
    }
}
