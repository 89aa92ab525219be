/*
 * Computes how far to shift an ellipsized line whose text runs past the layout's bounds.
 * leftEllipsisIndent covers left-to-right lines that start at negative x, and rightEllipsisIndent
 * covers right-to-left lines that end beyond width. Both return 0 in every other case, and centre
 * alignment halves the free space.
 */
package app.text.span

import android.graphics.Paint
import android.text.Layout
import kotlin.math.abs
import text.layout.isLineEllipsized

fun Layout.leftEllipsisIndent(
    line: Int,
    paint: Paint = this.paint,
): Float {
    val lineLeft = getLineLeft(line)
    if (isLineEllipsized(line) && getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0) {
        // Example: lineLeft -30 and ellipsis start at x 170 give ellipsisRight 200. With a 10px
        // ellipsis and width 300, the result is 30 + 90 = 120, or 30 + 45 = 75 when centred.
        val ellipsisRight = getPrimaryHorizontal(getLineStart(line) + getEllipsisStart(line)) - lineLeft
        val indent = ellipsisRight + paint.measureText("…")
        return when (getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> abs(lineLeft) + (width - indent) / 2
            else -> abs(lineLeft) + (width - indent)
        }
    }
    return 0f
}

fun Layout.rightEllipsisIndent(
    line: Int,
    paint: Paint = this.paint,
): Float {
    if (!isLineEllipsized(line)) return 0f
    val paragraphDirection = getParagraphDirection(line)
    if (paragraphDirection == Layout.DIR_RIGHT_TO_LEFT && width < getLineRight(line)) {
        val ellipsisLeft = getPrimaryHorizontal(getLineStart(line) + getEllipsisStart(line))
        val ellipsisWidth = getLineRight(line) - ellipsisLeft + paint.measureText("…")
        return when (getParagraphAlignment(line)) {
            Layout.Alignment.ALIGN_CENTER -> {
                width - getLineRight(line) - (width - ellipsisWidth) / 2
            }
            else -> width - getLineRight(line) - (width - ellipsisWidth)
        }
    }
    return 0f
}
