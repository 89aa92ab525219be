package app.ui.localset

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Null unless provided; being static, a changed value recomposes the whole provided subtree.
 */
public val localSets: ProvidableCompositionLocal<Set<LocalSet>?> = staticCompositionLocalOf { null }
