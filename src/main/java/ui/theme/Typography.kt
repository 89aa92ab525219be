package ui.theme

import androidx.compose.material3.Typography

/**
 * The library's default Material 3 type scale.
 */
val AppTypography = Typography()
