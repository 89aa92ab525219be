/*
 * Navigation directions for the markdown screen: actionToMarkdown() returns a builder whose
 * setters each return the same instance for chaining, and the navigation library reads its
 * actionId and arguments.
 */
package app.home

import android.os.Bundle
import androidx.navigation.NavDirections
import app.wien.core.R

/**
 * The home graph's global actions.
 */
object HomeDirections {
    fun actionToMarkdown(): ActionToMarkdown = ActionToMarkdown()

    class ActionToMarkdown : NavDirections {
        private var markdown: String? = null
        private var title: String? = null
        private var subtitle: String? = null

        fun setMarkdown(markdown: String?) = apply { this.markdown = markdown }
        fun setTitle(title: String?) = apply { this.title = title }
        fun setSubtitle(subtitle: String?) = apply { this.subtitle = subtitle }

        // Resource id of the navigation action; it must exist in the graph the NavController
        // navigates in.
        override val actionId: Int = R.id.action_to_markdown

        // A new Bundle is built on every read; unset values are stored as null under their keys,
        // which must match the destination's argument names.
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("markdown", markdown)
                putString("title", title)
                putString("subtitle", subtitle)
            }
    }
}
