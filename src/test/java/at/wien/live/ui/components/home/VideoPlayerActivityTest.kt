/*
 * Drives the app from a set location to the home feed, taps a feed item whose link the home screen
 * handles itself, and checks that the started VideoPlayerActivity plays the expected stream and
 * finishes when its Compose close control is clicked. The helpers read the Compose semantics tree
 * behind a plain View. nodes finds the ViewRootForTest and flattens its unmerged tree. tapNode
 * then runs the click action of the first node whose description matches, or of that node's
 * nearest clickable ancestor. InApp.up and InApp.down bracket the whole class.
 */
package at.wien.live.ui.components.home

import android.os.Looper
import android.widget.VideoView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import at.wien.live.InApp
import at.wien.live.InApp.find
import at.wien.live.InApp.tap
import at.wien.live.InApp.texts
import at.wien.live.InApp.turnUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class VideoPlayerActivityTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    /**
     * Depth-first with the parent before its children, so the first match found is the outermost
     * node that carries the description.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Yields an empty list when no view in the hierarchy is a Compose root, so a screen without
     * Compose has no nodes to tap.
     */
    private fun View.nodes() = (find { it is ViewRootForTest } as ViewRootForTest?)?.semanticsOwner?.unmergedRootSemanticsNode?.all().orEmpty()

    private fun View.tapNode(description: String): Boolean {
        // The match is a substring test on any of the node's descriptions; first throws when
        // nothing matches.
        var node: SemanticsNode? = nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        // Climbs because a description often sits on an icon inside the clickable element; if no
        // ancestor has OnClick, node ends up null and the !! below throws.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Returns the action's own Boolean, which the test asserts is true.
        return node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aVideoLinkInTheHomeFeedPlaysFullScreenAndTheCloseButtonFinishes() {
        InApp.locatedAt(48.2085, 16.3721)
        val home = InApp.start().window.decorView
        // No other app on this device takes the link, so the home screen plays it itself.
        shadowOf(InApp.app).checkActivities(true)
        // turnUntil's result is asserted, so a feed that never shows the item fails here instead
        // of at the tap.
        assertTrue(turnUntil { home.texts().contains("Störungen") })
        home.tap("Störungen")
        // Takes the intent that the tap started from Robolectric's queue of started activities.
        val intent = shadowOf(InApp.app).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)

        // The player is built from that same intent, so it gets the link the home screen passed
        // on.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        // Runs the posted main-thread work so the VideoView has its URI before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = player.window.decorView
        assertEquals("https://localhost/live/h5.m3u8", shadowOf(root.find { it is VideoView } as VideoView).videoURIString)
        assertTrue(root.tapNode("videoIconDescription"))
        assertTrue(player.isFinishing)
    }
}
