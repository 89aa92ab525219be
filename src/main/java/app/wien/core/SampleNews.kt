/*
 * Holds fixed sample news items built from Markdown fixtures and link objects, and builds a
 * Markwon renderer for them. Links and markdown bodies are created first, each NewsItem pairs one
 * link with one body, and the getters return those shared instances. createRenderer combines
 * soft-break handling, a shared theme plugin and a caller-supplied link resolver.
 */
package app.wien.core

import android.content.Context
import app.ui.dpToPx
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienLink
import at.wien.live.data.api.model.WienMediaMarkdown
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolver
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.MarkwonTheme

object SampleNews {
    /**
     * The Kotlin "\\/" sequences leave a literal backslash before each slash in this URI, unlike
     * the other links, and only this link adds a subtitle parameter after markdown and title.
     */
    private val longSubtitleLink = WienLink(
        "basicLink",
        23,
        "wienapp:\\/\\/ignore\\/markdown?markdown=**lorum**%20ipsum.%20fd%20sfdfs%20dsdf%20sfd%20sd%20ffs%20ddf%20fds%20fds%20fsd%20sdf%20fds%20fd%20sdfs%20dsf%20dsf%20df%20sfds%20%20fds%20fdsf%20sdfs%20dfs%20dsd%20fddf%20sd%20ffsd%20dsf%20fds%20fds%20fsd%20fds%20%20dfs%20dfs%20fds%20sd%20sddfs%20fd%20sf%20sdds%20fsd%20fs%20d%20And%20_it_%20works.&title=Neue%20Buecher&subtitle=Ein%20Subtitel%20der%20laenger%20ist",
        true,
    )
    /**
     * Same percent-encoded markdown parameter as fullMarkdownLink, plus a title but no subtitle.
     */
    private val titleLink = WienLink(
        "basicLink",
        23,
        "wienapp://ignore/markdown?markdown=**lorum**%20ipsum.%20fd%20sfdfs%20dsdf%20sfd%20sd%20ffs%20ddf%20fds%20fds%20fsd%20sdf%20fds%20fd%20sdfs%20dsf%20dsf%20df%20sfds%20%20fds%20fdsf%20sdfs%20dfs%20dsd%20fddf%20sd%20ffsd%20dsf%20fds%20fds%20fsd%20fds%20%20dfs%20dfs%20fds%20sd%20sddfs%20fd%20sf%20sdds%20fsd%20fs%20d%20And%20_it_%20works.&title=Neue%20Buecher",
        true,
    )
    private val fullMarkdownLink = WienLink(
        "basicLink",
        23,
        "wienapp://ignore/markdown?markdown=**lorum**%20ipsum.%20fd%20sfdfs%20dsdf%20sfd%20sd%20ffs%20ddf%20fds%20fds%20fsd%20sdf%20fds%20fd%20sdfs%20dsf%20dsf%20df%20sfds%20%20fds%20fdsf%20sdfs%20dfs%20dsd%20fddf%20sd%20ffsd%20dsf%20fds%20fds%20fsd%20fds%20%20dfs%20dfs%20fds%20sd%20sddfs%20fd%20sf%20sdds%20fsd%20fs%20d%20And%20_it_%20works.",
        true,
    )
    /**
     * The bare URI with no query parameters at all.
     */
    private val plainLink = WienLink(
        "basicLink",
        23,
        "wienapp://ignore/markdown",
        true,
    )

    /**
     * The raw string has no trimIndent, so its leading spaces stay exact; the sub-list indents and
     * the four-space indented code block depend on that, and the list starting at 57 checks an
     * offset start.
     */
    private val listMarkdown = WienMediaMarkdown().apply {
        markdown = """## Lists
 
Unordered

+ Create a list by starting a line with `+`, `-`, or `*`
+ Sub-lists are made by indenting 2 spaces:
  - Marker character change forces new list start:
    * Ac tristique libero volutpat at
    + Facilisis in pretium nisl aliquet
    - Nulla volutpat aliquam velit
+ Very easy!

Ordered
1. Lorem ~~Strikethrough~~ sit amet
2. Consectetur adipiscing elit
3. Integer molestie lorem at massa


1. You can use sequential numbers...
1. ...or keep all the numbers as `1.`

Start numbering with offset:

57. foo
1. bar


## Code

Inline `code`

Indented code

    // Some comments
    line 1 of code
    line 2 of code
    line 3 of code


Block code "fences""""
    }

    /**
     * Explicit \n escapes fix the layout: a level-4 header, bold wrapping italic, a
     * whitespace-only line ending the paragraph, then a bullet with an indented sub-item.
     */
    private val headerMarkdown = WienMediaMarkdown().apply {
        markdown =
            "#### Header \n**This is _bold_ text** _This is italic text_ \n \n* asdasd\n  - sdsa\n  \nlast line\n"
    }

    /**
     * The X and Y lines end with two or more spaces, which CommonMark reads as hard line breaks,
     * while the Z line ends with one space and gives only a soft break; the lone *, + and __ have
     * whitespace on both sides, so they cannot open emphasis.
     */
    private val headingsMarkdown = WienMediaMarkdown().apply {
        markdown =
            "###### Tessd # # # #\n" +
            "X  **a** _i_ **b** _i_ * + __ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_   \n" +
            "Y **b** _i_ **b** _i_ * + __ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_  \n" +
            "Z     You can use sequential You can use sequential  You can use sequential  You can use sequential  You can use sequential  You can use sequential  You can use sequential  You can use sequential  You can use sequential \n" +
            " \n" +
            " numbers  **b** _i_ **b** _i_  **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ **b** _i_ \n" +
            "\n" +
            "**This is bold text** _This is italic text_\n" +
            " \n" +
            "* Item\n" +
            "  - Sub Item\n" +
            "  \n" +
            "last line\n"
    }

    /**
     * Mixes both bold syntaxes (** and __) and both italic syntaxes, nesting italic inside bold,
     * after a header with two spaces following the hashes.
     */
    private val loremMarkdown = WienMediaMarkdown().apply {
        markdown =
            "####  Header\n" +
            "**Lorem ipsum** __dolor sit__ amet, *consectetuer adipiscing elit*, sed diam __nonummy *nibh* euismod tincidunt__ " +
            "ut **laoreet *dolore* magna aliquam** erat volutpat. Ut _wisi enim ad minim veniam_, quis nostrud exerci tation " +
            "ullamcorper suscipit lobortis nisl ut aliquip ex ea commodo consequat. Duis autem vel eum iriure dolor in hendrerit " +
            "in vulputate velit esse molestie consequat, vel illum dolore eu feugiat nulla facilisis at vero et accumsan et iusto " +
            "odio dignissim qui blandit praesent luptatum zzril delenit augue duis dolore te feugait nulla facilisi. Lorem ipsum " +
            "dolor sit amet, consectetuer adipiscing elit, sed diam nonummy nibh euismod tincidunt ut laoreet dolore magna aliquam " +
            "erat volutpat. Ut wisi enim ad minim veniam, quis nostrud exerci tation ullamcorper suscipit lobortis nisl ut aliquip " +
            "ex ea commodo consequat. Duis autem vel eum iriure dolor in hendrerit in vulputate velit esse molestie consequat, " +
            "vel illum dolore eu feugiat nulla facilisis at vero et accumsan et iusto odio dignissim qui blandit praesent luptatum " +
            "zzril delenit augue duis dolore te feugait nulla facilisi. Nam liber tempor cum soluta nobis eleifend option congue " +
            "nihil imperdiet doming id quod mazim placerat facer possim assum.\n"
    }

    /**
     * The same text that the link URIs carry percent-encoded in their markdown parameter.
     */
    private val boldMarkdown = WienMediaMarkdown().apply {
        markdown =
            "**lorum** ipsum. fd sfdfs dsdf sfd sd ffs ddf fds fds fsd sdf fds fd sdfs dsf dsf df sfds  fds fdsf sdfs dfs dsd fddf " +
            "sd ffsd dsf fds fds fsd fds  dfs dfs fds sd sddfs fd sf sdds fsd fs d And _it_ works."
    }

    /**
     * Returns the one link instance held by this object, so every caller gets the same object.
     */
    fun getLongSubtitleLink() = longSubtitleLink

    /**
     * Only this item uses the long-subtitle link, and its body matches that link's markdown text;
     * the last argument differs for each of the four items.
     */
    private val firstNews = NewsItem(
        "Stadt Wien ",
        "Neue Bücher",
        "Die Bücherein verfügen über neues Material",
        longSubtitleLink,
        boldMarkdown,
        "-1-mark-1",
    )

    fun getFirstNews() = firstNews

    private val secondNews = NewsItem(
        "Markdown ",
        "Titel Zwei",
        "Untertitel",
        titleLink,
        headerMarkdown,
        "-1-mark-2",
    )

    fun getSecondNews() = secondNews

    private val thirdNews = NewsItem(
        "Markdown ",
        "Titel Drei",
        "Untertitel",
        fullMarkdownLink,
        headingsMarkdown,
        "-1-mark-3",
    )

    fun getThirdNews() = thirdNews

    private val fourthNews = NewsItem(
        "Markdown ",
        "Titel Vier",
        "Untertitel",
        plainLink,
        loremMarkdown,
        "-1-mark-4",
    )

    fun getFourthNews() = fourthNews

    /**
     * A single theme plugin instance, shared by every renderer that createRenderer builds.
     */
    private val markdownStyle: MarkwonPlugin = object : AbstractMarkwonPlugin() {
        override fun configureTheme(builder: MarkwonTheme.Builder) {
            // Zero heights here and for the thematic break below mean no rule line is drawn under
            // headings or for thematic breaks.
            builder.headingBreakHeight(0)
            // Index 0 scales level-1 headings and index 5 level-6: with 16-unit body text a
            // level-1 heading is 24 units, level 4 stays at 16, and levels 5 and 6 are smaller.
            builder.headingTextSizeMultipliers(
                floatArrayOf(
                    1.5f, // 1. Heading
                    1.25f, // 2. Heading
                    1.17f, // 3. Heading
                    1.0f, // 4. Heading
                    0.83f, // 5. Heading
                    0.67f, // 6. Heading
                ),
            )
            builder.thematicBreakHeight(0)
            builder.bulletWidth(2)
            // Uses the dpToPx(12) result truncated to a whole pixel count.
            builder.blockMargin(dpToPx(12).toInt())
        }
    }

    /**
     * Builds a new Markwon on each call, bound to the application context rather than the passed
     * one; SoftBreakAddsNewLinePlugin turns single newlines into visible breaks, so lines without
     * trailing double spaces still break.
     */
    fun createRenderer(ctx: Context, linkResolver: LinkResolver): Markwon = Markwon.builder(ctx.applicationContext)
        .usePlugin(SoftBreakAddsNewLinePlugin.create())
        .usePlugin(markdownStyle)
        .usePlugin(object : AbstractMarkwonPlugin() {
            // Routes link taps in rendered text to the caller's resolver.
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                builder.linkResolver(linkResolver)
            }
        })
        .build()
}
