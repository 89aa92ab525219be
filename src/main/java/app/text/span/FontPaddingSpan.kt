/*
 * Forces each line of a character range to a fixed line height by rewriting the font ascent and
 * descent in chooseHeight. The extra space is split between top and bottom by topRatio. When
 * trimming is requested, the first line of the range keeps the font's own ascent and the last line
 * keeps its own descent, and getTopPadding and getBottomPadding report the space added above and
 * below. Metrics are computed from the first font seen and then cached for later lines, and
 * copyForRange builds a fresh span with the same settings for another range.
 */
package app.text.span

import android.graphics.Paint.FontMetricsInt
import android.text.style.LineHeightSpan
import kotlin.math.abs
import kotlin.math.ceil

/**
 * LineHeightSpan that supports paddingTop for the beginning of the range and descent for the end part of the range.
 */
internal class FontPaddingSpan(
    lineHeight: Float,
    private val startIndex: Int,
    private val endIndex: Int,
    private val trimFirstLineTop: Boolean,
    private val trimLastLineBottom: Boolean,
    // [0..1] fraction of the extra space placed above the text; -1 uses the font's ascent ratio
    private val topRatio: Float,
) : LineHeightSpan {
    init {
        check(topRatio in 0f..1f || topRatio == -1f) { "topRatio should be in [0..1] range or -1" }
    }

    private val lineHeightPx: Float = lineHeight
    private var adjustedTop = Int.MIN_VALUE
    private var adjustedAscent = Int.MIN_VALUE
    private var adjustedDescent = Int.MIN_VALUE
    private var adjustedBottom = Int.MIN_VALUE

    private var topPaddingPx = 0
    private var bottomPaddingPx = 0

    private fun computeVerticalMetrics(fm: FontMetricsInt) {
        val calculatedLineHeight = fm.fontHeight
        val requiredLineHeight = ceil(lineHeightPx).toInt()
        val extra = requiredLineHeight - calculatedLineHeight

        val topRatio = if (topRatio == -1f) {
            abs(fm.ascent.toFloat()) / fm.fontHeight
        } else {
            this.topRatio
        }
        // Example: font height 20, line height 30, topRatio 0.25 give extra 10 and need =
        // ceil(0.75 * 10) = 8. The descent grows by 8 and the ascent sits 30 above it, adding 2 on
        // top.
        val need = if (extra <= 0) {
            ceil(topRatio * extra)
        } else {
            ceil((1f - topRatio) * extra)
        }.toInt()

        adjustedDescent = fm.descent + need
        adjustedAscent = adjustedDescent - requiredLineHeight
        adjustedTop = if (trimFirstLineTop) fm.ascent else adjustedAscent
        adjustedBottom = if (trimLastLineBottom) fm.descent else adjustedDescent
        topPaddingPx = fm.ascent - adjustedTop
        bottomPaddingPx = adjustedBottom - fm.descent
    }

    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanStartVertical: Int,
        lineHeight: Int,
        fm: FontMetricsInt,
    ) {
        val originalHeight = fm.fontHeight
        // A zero or negative font height leaves the metrics untouched.
        if (originalHeight <= 0) return
        val isStart = start == startIndex
        val isEnd = end == endIndex
        // A single line that is both first and last, with both trims on, keeps the font metrics as
        // they are.
        if (isStart && isEnd && trimFirstLineTop && trimLastLineBottom) return
        if (adjustedTop == Int.MIN_VALUE) {
            computeVerticalMetrics(fm)
        }
        val newAscent = if (isStart) adjustedTop else adjustedAscent
        val newDesent = if (isEnd) adjustedBottom else adjustedDescent
        fm.ascent = newAscent
        fm.descent = newDesent
    }

    fun copyForRange(startIndex: Int, endIndex: Int, trimFirstLineTop: Boolean) = FontPaddingSpan(
        lineHeight = lineHeightPx,
        startIndex = startIndex,
        endIndex = endIndex,
        trimFirstLineTop = trimFirstLineTop,
        trimLastLineBottom = this.trimLastLineBottom,
        topRatio = topRatio,
    )

    fun getTopPadding(): Int = topPaddingPx

    fun getBottomPadding(): Int = bottomPaddingPx

    fun isTrimLastLineBottom(): Boolean = trimLastLineBottom
}

private val FontMetricsInt.fontHeight: Int get() = descent - ascent
