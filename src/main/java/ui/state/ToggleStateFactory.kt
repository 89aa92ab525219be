/*
 * Maps true to ToggleState.On and false to ToggleState.Off.
 */
package ui.state

import androidx.compose.ui.state.ToggleableState as ToggleState

fun Boolean.toToggleState(): ToggleState = if (this) ToggleState.On else ToggleState.Off
