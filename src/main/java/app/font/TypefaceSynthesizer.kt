/*
 * Makes a platform typeface look bolder or italic when the matched font falls short of the
 * requested weight or style and this synthesis setting allows it. Input that is not a Typeface, or
 * that needs no change, is returned as given. Otherwise, API levels below 28 use Typeface.create
 * with style flags, and later levels use TypefaceApi28 with a numeric weight and an italic flag.
 */
package app.font

import android.graphics.Typeface
import android.os.Build

internal fun FontSynthesis.applySynthesis(
    typeface: Any,
    font: Font,
    requestedWeight: FontWeight,
    requestedStyle: FontStyle
): Any {
    val preTypeface = typeface as? Typeface ?: return typeface

    // Bold is faked only across the threshold. A font below BoldSynthesisThreshold qualifies when
    // the request is at or above it; a font already at or above it never does.
    val shouldSynthesizeBold =
        affectsWeight() &&
            font.weight != requestedWeight &&
            requestedWeight >= FontWeight.BoldSynthesisThreshold &&
            font.weight < FontWeight.BoldSynthesisThreshold
    val shouldSynthesizeItalic = affectsStyle() &&
        font.style != requestedStyle
    if (!shouldSynthesizeItalic && !shouldSynthesizeBold) {
        return preTypeface
    }

    if (Build.VERSION.SDK_INT < 28) {
        val targetStyle =
            typefaceStyle(
                bold = shouldSynthesizeBold,
                italic = shouldSynthesizeItalic && requestedStyle == FontStyle.Italic
            )
        return Typeface.create(preTypeface, targetStyle)
    }

    val finalFontWeight = if (shouldSynthesizeBold) {
        requestedWeight.weight
    } else {
        font.weight.weight
    }
    val finalFontStyle = if (shouldSynthesizeItalic) {
        requestedStyle == FontStyle.Italic
    } else {
        font.style == FontStyle.Italic
    }
    return TypefaceApi28.create(
        fontWeight = finalFontWeight,
        fontStyle = finalFontStyle,
        platformTypeface = preTypeface
    )
}
