/*
 * Works as an (Int) -> Unit callback that writes each value it receives straight into the bottom
 * sheet behavior as its new state, so callers can hand it to anything that emits state integers.
 */
package at.wien.live.ui.components.map

import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

private class BottomSheetStateObserver(
    private val behavior: BottomSheetBehavior<RelativeLayout>,
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        applyBottomSheetState(state)
    }

    private fun applyBottomSheetState(state: Int) {
        behavior.state = state
    }
}
