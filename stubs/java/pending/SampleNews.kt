// Placeholder for app/wien/core/SampleNews.kt until it builds (obfuscated Markwon theme calls): the four
// sample items MockNewsKt appends. Delete this file when the real SampleNews is in the build.
package app.wien.core
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienLink
object SampleNews {
    private val n = NewsItem("Markdown ", "Titel", "Untertitel", WienLink("basicLink", -1, "wienapp://app/markdown", false), null, "-1-mark-1")
    fun getFirstNews() = n
    fun getSecondNews() = n
    fun getThirdNews() = n
    fun getFourthNews() = n
}
