/*
 * Finds and drives Compose UI through its semantics tree. It collects every shown window, walks
 * each view tree for Compose roots, and lays them out. It then flattens their unmerged semantics
 * into one list in window order. texts, node, click and iconButtons all read from that list, and
 * idle advances the main looper so that recompositions and click effects take hold.
 */
package at.wien.live

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Compose content of an activity's windows (dialogs and menus too), read and used through its semantics, as a user would. */
class ComposeScreen(val activity: Activity) {
    /**
     * Five steps of 100 ms of looper time, so delayed and chained posts get their turn.
     */
    fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    private fun roots(view: View): List<ViewRootForTest> = when {
        // Hidden subtrees are skipped, so Compose content inside invisible views never appears.
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The shown windows, the activity's first, then the dialogs and menus opened over it. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // Reads the window manager's private list of root views by reflection, since no public API
        // lists dialog and popup windows.
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        // The activity's decor view goes first and is not repeated, so the nodes of windows opened
        // over it come last.
        return listOf(activity.window.decorView) + views.filter { it !== activity.window.decorView }
    }

    /** Every node on screen, the open dialog's or menu's last, each window laid out first. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(): List<SemanticsNode> = windows().flatMap { roots(it) }.onEach { it.measureAndLayoutForTest() }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * A node's Text may hold several strings; a node without text yields an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts() = nodes().flatMap { it.texts() }

    /** The last node showing [text] (in the dialog or menu over the screen, if one shows it). */
    fun node(text: String) = nodes().lastOrNull { text in it.texts() }

    /** Clicks the node or the clickable that holds it. */
    fun click(node: SemanticsNode) {
        // Climbs from the node through its parents to the first one with a click action, so
        // clicking a label clicks its button. first throws if no ancestor has one.
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's effects run before the test reads the screen again.
        idle()
    }

    /** The buttons without text (icon buttons, the card menu's add button), top to bottom, left to right. */
    fun iconButtons() = nodes().filter {
        // A button counts only if no node in its subtree, itself included, shows non-empty text.
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && all(it).none { n -> n.texts().any { t -> t.isNotEmpty() } }
    }.sortedWith(compareBy({ it.boundsInWindow.top }, { it.boundsInWindow.left }))
}
