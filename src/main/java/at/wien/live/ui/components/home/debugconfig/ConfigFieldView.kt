package at.wien.live.ui.components.home.debugconfig

import android.content.Context
import android.os.Handler
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.ui.binding.CardButtonBinding
import app.wien.core.LayoutIds
import app.wien.core.StringResources
import app.wien.core.ViewIds
import app.ui.dpToPx
import app.ui.showKeyboard

/**
 * A view that shows a config field, with a button to change the value.
 *
 * `bind` can be called to attach an `onChangeAction`.
 *
 * This `onChangeAction` is called with `null` when clicking on `secondaryButton`.
 *
 * When clicking on `primaryButton`, we create a popup to edit the value. The current
 * `subtitleText` is filled into this input. After confirming, we call `onChangeAction` with the
 * new value.
 */
class ConfigFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the card layout becomes this frame's only child.
     */
    private val binding = CardButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * Kept so the dialog's input uses the same type that was passed to bind.
     */
    private var inputType = InputType.TYPE_CLASS_TEXT

    fun bind(
        label: String,
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        onChangeAction: (String?) -> Unit,
    ) {
        this.inputType = inputType
        binding.titleText.text = label
        binding.subtitleText.inputType = inputType
        binding.primaryButton.setOnClickListener { showEditDialog(onChangeAction) }
        // Passes null, unlike the dialog, which always passes a string.
        binding.secondaryButton.setOnClickListener { onChangeAction(null) }
    }

    fun setValue(value: String) {
        binding.subtitleText.setText(value)
    }

    private fun showEditDialog(onChangeAction: (String?) -> Unit) {
        var editText: EditText? = null
        // The positive-button lambda reads editText only when clicked, so it sees the value
        // assigned after show.
        val dialog = AlertDialog.Builder(context)
            .setTitle("New value")
            .setView(LayoutIds.editValueDialog)
            .setPositiveButton(StringResources.save) { _, _ ->
                onChangeAction(editText?.text.toString())
            }
            .setNegativeButton(StringResources.cancel, null)
            .create()

        dialog.show()

        // Must run after show: a view set by layout id is inflated only when the dialog is shown,
        // so findViewById before then finds nothing.
        editText = dialog.findViewById<EditText>(ViewIds.valueInput)?.apply {
            // Prefilled with the subtitle's current text.
            setText(this@ConfigFieldView.binding.subtitleText.text.toString())
            inputType = this@ConfigFieldView.inputType
        }

        // Move dialog up by 60dp.
        dialog.window?.run { attributes = attributes?.apply { y -= dpToPx(60).toInt() } }

        // Focus the input and show the keyboard after a short delay.
        Handler().postDelayed({
            editText?.requestFocus()
            editText?.showKeyboard()
        }, 200)
    }
}
