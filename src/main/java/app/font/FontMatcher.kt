/*
 * Picks the fonts from a list that best fit a requested weight and style. Exact weight-and-style
 * matches are returned first. Failing that, the search narrows to fonts of the requested style, or
 * keeps the whole list when none has that style. It then chooses one weight by the nearest-weight
 * rule below and returns every font in that narrowed list with that weight. An empty input list
 * gives an empty result.
 */
package app.font

internal class FontMatcher {
    fun matchFonts(
        fontList: List<Font>,
        fontWeight: FontWeight,
        fontStyle: FontStyle
    ): List<Font> {
        // The return inside also exits matchFonts itself, because also is inline; an empty
        // exact-match list falls through to the weight search.
        fontList.filterTo(ArrayList(fontList.size)) {
            it.weight == fontWeight && it.style == fontStyle
        }.also {
            if (it.isNotEmpty()) return it
        }
        // Style outranks weight: when any font has the requested style, weights are searched only
        // among those fonts.
        val styleMatched = fontList.filterTo(ArrayList(fontList.size)) { it.style == fontStyle }
            .takeIf { it.isNotEmpty() } ?: fontList

        // An exact weight always wins; otherwise light requests prefer lighter weights,
        // heavy requests prefer heavier ones, and requests in between prefer heavier
        // weights up to Medium before falling back to weights from Medium upwards.
        val matchingWeight = when {
            fontWeight < FontWeight.Normal -> {
                val lighter = styleMatched.asSequence().map { it.weight }.filter { it <= fontWeight }
                val heavier = styleMatched.asSequence().map { it.weight }.filter { it > fontWeight }
                lighter.maxOrNull() ?: heavier.minOrNull()
            }
            fontWeight > FontWeight.Medium -> {
                val heavier = styleMatched.asSequence().map { it.weight }.filter { it >= fontWeight }
                val lighter = styleMatched.asSequence().map { it.weight }.filter { it < fontWeight }
                heavier.minOrNull() ?: lighter.maxOrNull()
            }
            else -> run {
                val lighter = styleMatched.asSequence()
                    .map { it.weight }
                    .filter { it <= FontWeight.Medium && it < fontWeight }
                val heavier = styleMatched.asSequence()
                    .map { it.weight }
                    .filter { it <= FontWeight.Medium && it >= fontWeight }
                heavier.minOrNull() ?: lighter.maxOrNull()
            } ?: run {
                // Reached only when no candidate weight is at or below Medium. Since the request
                // is at most Medium here, lighter is always empty, and the lightest weight at or
                // above Medium is taken.
                val lighter = styleMatched.asSequence()
                    .map { it.weight }
                    .filter { it >= FontWeight.Medium && it < fontWeight }
                val heavier = styleMatched.asSequence()
                    .map { it.weight }
                    .filter { it >= FontWeight.Medium && it >= fontWeight }
                heavier.minOrNull() ?: lighter.maxOrNull()
            }
        }
        // matchingWeight is null only when styleMatched is empty, so this then returns an empty
        // list.
        return styleMatched.filter { it.weight == matchingWeight }
    }
}
