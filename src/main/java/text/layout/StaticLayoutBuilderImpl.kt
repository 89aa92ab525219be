/*
 * Builds a StaticLayout from the getters of an ItemHeaderBinding and reports whether the result
 * uses fallback line spacing. create first copies the base settings that every API 23 builder
 * supports. It then adds justification on SDK 26, fallback spacing on SDK 28 and line-break config
 * on SDK 33 or newer, each through a helper object. isFallbackLineSpacing mirrors those same
 * gates, so its answer matches what create could have set.
 */
package text.layout

import android.os.Build
import android.text.StaticLayout
import androidx.annotation.RequiresApi

@RequiresApi(value = 23)
internal class StaticLayoutBuilderImpl : StaticLayoutFactory {

    override fun create(params: ItemHeaderBinding): StaticLayout {
        val builder = StaticLayout.Builder.obtain(
            /* source = */ params.text(),
            /* start = */ params.start(),
            /* end = */ params.end(),
            /* paint = */ params.paint(),
            /* width = */ params.width()
        )
        builder.setTextDirection(params.textDirection())
        builder.setAlignment(params.alignment())
        builder.setMaxLines(params.maxLines())
        builder.setEllipsize(params.ellipsize())
        builder.setEllipsizedWidth(params.ellipsizedWidth())
        builder.setLineSpacing(params.lineSpacingExtra(), params.lineSpacingMultiplier())
        builder.setIncludePad(params.includePad())
        builder.setBreakStrategy(params.breakStrategy())
        builder.setHyphenationFrequency(params.hyphenationFrequency())
        builder.setIndents(params.leftIndent(), params.rightIndent())

        if (Build.VERSION.SDK_INT >= 26) {
            JustificationHelper.setJustificationMode(builder, params.justificationMode())
        }
        if (Build.VERSION.SDK_INT >= 28) {
            FallbackSpacingHelper.setUseLineSpacingFromFallbacks(
                builder,
                params.useLineSpacingFromFallbacks()
            )
        }
        if (Build.VERSION.SDK_INT >= 33) {
            SectionBinding.setLineBreakConfig(
                builder,
                params.lineBreakStyle(),
                params.lineBreakWordStyle(),
            )
        }
        return builder.build()
    }

    override fun isFallbackLineSpacing(
        layout: StaticLayout,
        useFallbackLineSpacing: Boolean
    ): Boolean {
        // Example: on SDK 30 with useFallbackLineSpacing true this returns true, taking the
        // caller's flag on trust; from SDK 33 the built layout is asked instead; below 28 the
        // setter was never called, so the result is false.
        return when {
            Build.VERSION.SDK_INT >= 33 -> SectionBinding.isFallbackLineSpacingEnabled(layout)
            Build.VERSION.SDK_INT >= 28 -> useFallbackLineSpacing
            else -> false
        }
    }
}
