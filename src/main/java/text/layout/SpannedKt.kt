/*
 * Reports whether a span of a class begins or ends inside the text or a range, via
 * nextSpanTransition, which returns the limit when none does.
 */
package text.layout

import android.text.Spanned

internal fun Spanned.hasSpan(clazz: Class<*>): Boolean {
    return nextSpanTransition(-1, length, clazz) != length
}

internal fun Spanned.hasSpanInRange(
    clazz: Class<*>,
    startInclusive: Int,
    endExclusive: Int,
): Boolean {
    return nextSpanTransition(startInclusive - 1, endExclusive, clazz) != endExclusive
}
