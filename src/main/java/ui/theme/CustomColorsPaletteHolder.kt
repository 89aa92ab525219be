/*
 * Defines the light and dark search background palettes and the composition local through which
 * WienTheme hands one of them to its content.
 */
package ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Light CustomColorsPalette
 */
private val lightSearchBackground = Color(color = 0xFFF2F1F6)

/**
 * Dark CustomColorsPalette
 */
private val darkSearchBackground = Color(color = 0xFF0D0E09)

/**
 * CustomToken values defining the corresponding custom color style.
 */
val lightPalette = CustomColorsPalette(
    searchBackground = lightSearchBackground
)

val darkPalette = CustomColorsPalette(
    searchBackground = darkSearchBackground
)

/**
 * Without a provider, reads get searchBackground Color.Unspecified; a static local recomposes the
 * whole subtree when its value changes.
 */
val LocalCustomColorsPalette: ProvidableCompositionLocal<CustomColorsPalette> =
    staticCompositionLocalOf { CustomColorsPalette() }
