/*
 * Says which synthetic font adjustments may be applied: none, all, weight only or style only. The
 * constructor is private, so only these four values exist.
 */
package app.font

@JvmInline
value class FontSynthesis private constructor(private val flags: Int) {
    override fun toString(): String {
        return when (this) {
            None -> "None"
            All -> "All"
            Weight -> "Weight"
            Style -> "Style"
            else -> "Invalid"
        }
    }

    /**
     * Compares whole values rather than testing bits, so only All and Weight count.
     */
    fun affectsWeight(): Boolean {
        return this == All || this == Weight
    }

    fun affectsStyle(): Boolean {
        return this == All || this == Style
    }

    companion object {
        val None = FontSynthesis(0)
        val All = FontSynthesis(0b01)
        val Weight = FontSynthesis(0b10)
        val Style = FontSynthesis(0b11)
    }
}
