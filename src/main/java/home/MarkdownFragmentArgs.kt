package home

import android.os.Bundle

/**
 * The markdown screen's arguments (the navigation graph's markdown, title and subtitle).
 */
data class MarkdownFragmentArgs(
    val markdown: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MarkdownFragmentArgs = MarkdownFragmentArgs(
            bundle.getString("markdown"),
            bundle.getString("title"),
            bundle.getString("subtitle"),
        )
    }
}
