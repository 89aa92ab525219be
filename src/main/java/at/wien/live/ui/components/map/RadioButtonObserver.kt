/*
 * Mirrors a boolean onto a two-button radio group: true checks the first button and unchecks the
 * second, false does the reverse.
 */
package at.wien.live.ui.components.map

import android.widget.RadioButton
import android.widget.RadioGroup
import app.wien.core.ViewIds

private class RadioButtonObserver(
    private val group: RadioGroup,
) : (Boolean) -> Unit {
    override fun invoke(toEnglish: Boolean) {
        updateRadioButtons(toEnglish)
    }

    private fun updateRadioButtons(toEnglish: Boolean) {
        // Both buttons are set explicitly, so after each call exactly one of the two is checked.
        group.findViewById<RadioButton>(ViewIds.firstRadioButton).isChecked = toEnglish
        group.findViewById<RadioButton>(ViewIds.secondRadioButton).isChecked = !toEnglish
    }
}
