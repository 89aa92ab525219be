/*
 * Declares the fixed light and dark color tokens for the app's Material 3 schemes; every internal
 * token is passed to the slot of the same role in lightColorScheme or darkColorScheme in
 * WienTheme.kt. Each value is a separate val, so tokens that share a number, often with on and
 * container roles swapped between modes, must be edited together.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

internal val darkSurfaceVariant = Color(4283646785L)
internal val darkTertiary = Color(4290953727L)
internal val darkTertiaryContainer = Color(4282203279L)
/**
 * lightBackground and lightSurface share one value, so background and surface look the same in
 * light mode.
 */
internal val lightBackground = Color(4294966271L)
internal val lightError = Color(4290386458L)
internal val lightErrorContainer = Color(4294957782L)
internal val lightInverseOnSurface = Color(4294963643L)
internal val lightInversePrimary = Color(4294948008L)
internal val lightInverseSurface = Color(4281937920L)
/**
 * This value recurs as lightOnSurface, darkBackground, darkSurface and darkInverseOnSurface, so
 * the light text color becomes the dark-mode background.
 */
internal val lightOnBackground = Color(4280359680L)
internal val lightOnError = Color(0xFFFFFFFF)
internal val lightOnErrorContainer = Color(4282449922L)
internal val lightOnPrimary = Color(0xFFFFFFFF)
internal val lightOnPrimaryContainer = Color(4282449920L)
internal val lightOnSecondary = Color(0xFFFFFFFF)
internal val lightOnSecondaryContainer = Color(4282449928L)
internal val lightOnSurface = Color(4280359680L)
internal val lightOnSurfaceVariant = Color(4283646785L)
internal val lightOnTertiary = Color(0xFFFFFFFF)
internal val lightOnTertiaryContainer = Color(4279043684L)
internal val lightOutline = Color(4286935920L)
internal val lightOutlineVariant = Color(4292395710L)
/**
 * Same number as lightSurfaceTint and darkInversePrimary; the dark primary likewise reappears as
 * lightInversePrimary and darkSurfaceTint.
 */
internal val lightPrimary = Color(4290773248L)
/**
 * Light containers reuse the dark on-container colors: this matches darkOnPrimaryContainer, just
 * as lightErrorContainer, lightSecondaryContainer and lightTertiaryContainer match their dark
 * on-container tokens.
 */
internal val lightPrimaryContainer = Color(4294957780L)
internal val lightScrim = Color(4278190080L)
internal val lightSecondary = Color(4290061108L)
internal val darkBackground = Color(4280359680L)
internal val lightSecondaryContainer = Color(4294957785L)
internal val darkError = Color(4294948011L)
internal val lightSurface = Color(4294966271L)
internal val darkErrorContainer = Color(4287823882L)
internal val lightSurfaceTint = Color(4290773248L)
internal val darkInverseOnSurface = Color(4280359680L)
internal val lightSurfaceVariant = Color(4294303194L)
internal val darkInversePrimary = Color(4290773248L)
internal val lightTertiary = Color(4283782569L)
internal val darkInverseSurface = Color(4294828645L)
internal val lightTertiaryContainer = Color(4293058559L)
internal val darkOnBackground = Color(4294828645L)
internal val darkOnError = Color(4285071365L)
internal val darkOnErrorContainer = Color(4294957782L)
internal val darkOnPrimary = Color(4285071616L)
internal val darkOnPrimaryContainer = Color(4294957780L)
internal val darkOnSecondary = Color(4285005844L)
internal val darkOnSecondaryContainer = Color(4294957785L)
internal val darkOnSurface = Color(4294828645L)
internal val darkOnSurfaceVariant = Color(4292395710L)
internal val darkOnTertiary = Color(4280624247L)
internal val darkOnTertiaryContainer = Color(4293058559L)
internal val darkOutline = Color(4288711817L)
internal val darkOutlineVariant = Color(4283646785L)
internal val darkPrimary = Color(4294948008L)
internal val darkPrimaryContainer = Color(4287824128L)
internal val darkScrim = Color(4278190080L)
internal val darkSecondary = Color(4294947762L)
internal val darkSecondaryContainer = Color(4287758368L)
internal val darkSurface = Color(4280359680L)
internal val darkSurfaceTint = Color(4294948008L)

// Defined but not used by either color scheme
private val lightShadow = Color(4278190080L)
/**
 * darkShadow, like lightShadow above, holds the same number as lightScrim and darkScrim.
 */
private val darkShadow = Color(4278190080L)
private val seed = Color(4294901760L)
