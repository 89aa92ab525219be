/*
 * Shifts the canvas horizontally before the last line of a layout is drawn, when that line is
 * ellipsized, by the sum of leftEllipsisIndent and rightEllipsisIndent. It reports no margin
 * width, so line breaking is unchanged and only the drawing position moves.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import text.layout.isLineEllipsized

/**
 * An implementation of [LeadingMarginSpan] which adds an offset to the last line of text
 * that has been ellipsized.
 */
class TrailingEllipsisSpan : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        left: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        // Without a layout or a paint, no offset can be measured, so nothing is shifted.
        layout ?: return
        paint ?: return
        val line = layout.getLineForOffset(start)
        if (line == (layout.lineCount - 1) && layout.isLineEllipsized(line)) {
            val offset = layout.leftEllipsisIndent(line, paint) + layout.rightEllipsisIndent(line, paint)
            if (offset != 0f) {
                canvas!!.translate(offset, 0f)
            }
        }
    }

    override fun getLeadingMargin(first: Boolean) = 0
}
