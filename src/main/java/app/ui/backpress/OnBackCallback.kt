/*
 * Back-press callback that runs whatever handler the given state holds at the moment of the press,
 * not the one present at construction.
 */
package app.ui.backpress

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

internal class OnBackCallback(enabled: Boolean, onBackState: State<Function0<Unit>>) : OnBackPressedCallback(enabled) {
    private val onBackState: State<Function0<Unit>>

    init {
        this.onBackState = onBackState
    }

    public override fun handleOnBackPressed() {
        currentOnBack(this.onBackState).invoke()
    }
}
