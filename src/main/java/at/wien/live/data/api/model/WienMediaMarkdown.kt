package at.wien.live.data.api.model

/**
 * @param markdown The text to be rendered using Markdown.
 */
data class WienMediaMarkdown(
    var markdown: String? = null,
) : WienMedia("markdown") {
    /**
     * Both null and "" count as empty; whitespace-only text does not.
     */
    private fun isEmpty(): Boolean = markdown.isNullOrEmpty()
    fun isNotEmpty(): Boolean = !isEmpty()
}
