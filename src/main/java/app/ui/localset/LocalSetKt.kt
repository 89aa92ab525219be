/*
 * Static composition local for a set of composition data, null where no value is provided.
 */
package app.ui.localset

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.tooling.CompositionData

public val localSets: ProvidableCompositionLocal<Set<CompositionData>?> = staticCompositionLocalOf { null }
