/*
 * Wraps an integer style code; only Normal and Italic have names, and any other code prints as
 * Invalid.
 */
package app.font

@JvmInline
value class FontStyle(private val style: Int) {
    override fun toString(): String {
        return when (this) {
            Normal -> "Normal"
            Italic -> "Italic"
            else -> "Invalid"
        }
    }

    companion object {
        val Normal = FontStyle(0)
        val Italic = FontStyle(1)
    }
}
