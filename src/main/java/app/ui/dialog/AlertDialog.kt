package app.ui.dialog

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * A dialog with a title and one button.
 */
@Composable
fun AlertDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, title: String, confirmText: String) {
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        title = { Text(title) },
    )
}
