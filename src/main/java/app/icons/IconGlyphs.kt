/*
 * Maps a fixed set of three icon names to the strings drawn with the icon font.
 */
package app.icons

/**
 * Icon names (the font-awesome names the categories and the search history carry) to the glyph of
 * the icon font that the row's text view draws. Unknown names give no glyph.
 */
object IconGlyphs {
    private val glyphs = mapOf(
        "book" to "\uf02d",
        "clock" to "\uf017",
        "tree" to "\uf1bb",
    )

    /**
     * Lookup is exact and case-sensitive, so a name must match a key character for character.
     */
    fun glyphFor(name: String): String = glyphs[name] ?: ""
}
