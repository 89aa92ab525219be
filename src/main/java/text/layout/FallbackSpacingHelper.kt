/*
 * Sets fallback line spacing on a StaticLayout.Builder from an API 28 object; @DoNotInline stops
 * the call being inlined into older-version callers.
 */
package text.layout

import android.text.StaticLayout
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(value = 28)
internal object FallbackSpacingHelper {
    @JvmStatic
    @DoNotInline
    fun setUseLineSpacingFromFallbacks(builder: StaticLayout.Builder, useFallbackLineSpacing: Boolean) {
        builder.setUseLineSpacingFromFallbacks(useFallbackLineSpacing)
    }

}
