package ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Custom tokens representation for colors that Material isn't using by default.
 *
 * Usage:
 * val customColors = LocalCustomColorsPalette.current
 * customColors.searchBackground
 *
 */
@Immutable
data class CustomColorsPalette(
    val searchBackground: Color = Color.Unspecified,
)
