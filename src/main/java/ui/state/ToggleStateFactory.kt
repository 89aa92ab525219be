package ui.state

/**
 * true maps to ToggleState.On and false to ToggleState.Off.
 */
fun Boolean.toToggleState(): ToggleState = if (this) ToggleState.On else ToggleState.Off
