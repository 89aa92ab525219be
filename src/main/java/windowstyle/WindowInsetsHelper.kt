/*
 * Paints a view's background with a colour resource, resolving it against the view's own context
 * so themed colours match.
 */
package windowstyle

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object WindowInsetsHelper {
    /**
     * Sets the view's (the window decor view's) background to the colour resource.
     */
    fun applyStyle(view: View, @ColorRes colorRes: Int) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    }
}
