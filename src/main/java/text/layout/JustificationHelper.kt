/*
 * Applies a justification mode to a StaticLayout.Builder, isolated in an API 26 object that
 * callers invoke only behind an SDK check.
 */
package text.layout

import android.text.StaticLayout
import androidx.annotation.RequiresApi

@RequiresApi(value = 26)
internal object JustificationHelper {
    @JvmStatic
    fun setJustificationMode(builder: StaticLayout.Builder, justificationMode: Int) {
        builder.setJustificationMode(justificationMode)
    }
}
