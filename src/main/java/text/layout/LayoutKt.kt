/*
 * Tells whether a line of a text layout was cut short with an ellipsis.
 */
package text.layout

import android.text.Layout

fun Layout.isLineEllipsized(line: Int): Boolean = getEllipsisCount(line) > 0
