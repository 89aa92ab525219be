/*
 * Describes one tab: its label, an optional icon and the composable shown as its page.
 */
package app.developer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

data class TabData(
    val title: String,
    val icon: Painter? = null,
    val content: @Composable () -> Unit
)
