package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The news cards' colours in dark mode.
 */
object WTheme {
    val colors = WColors()
}

data class WColors(
    val tile: Color = Color(0xFF1E1E1E),
    val tileContent: Color = Color(0xFF2A2A2A),
    val tileStroke: Color = Color(0xFF3A3A3A),
    val mainContentTitle: Color = Color(0xFFFFFFFF),
    val mainContentSubtitle: Color = Color(0xFFBDBDBD),
)
