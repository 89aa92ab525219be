package cards

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A composable screen in an activity, read and clicked through its semantics, as a user would. */
class ComposeScreen(content: @Composable () -> Unit) {
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        activity.setContent(content = content)
        idle()
    }

    fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** Turns the main looper until the screen shows the text (data arrives from other threads). */
    fun waitForText(text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (text !in texts()) {
            check(System.currentTimeMillis() < deadline) { "no $text in ${texts()}" }
            idle()
            Thread.sleep(10)
        }
    }

    private fun roots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Every node on screen, the open dialog's last. */
    fun nodes(): List<SemanticsNode> {
        val windows = listOf(activity.window.decorView) + listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
        return windows.flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    fun node(text: String) = nodes().last { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }

    fun described(description: String) = nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(description) }

    /** Clicks the node or the clickable that holds it. */
    fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The icon buttons (buttons without text), in screen order: back first. */
    fun iconButtons() = nodes().filter {
        it.config.getOrNull(SemanticsProperties.Role) == Role.Button && all(it).none { n -> SemanticsProperties.Text in n.config }
    }

    /** How many dark pixels the node shows. */
    fun darkPixels(node: SemanticsNode): Int {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val b = node.boundsInWindow
        var dark = 0
        for (x in b.left.toInt() until b.right.toInt()) for (y in b.top.toInt() until b.bottom.toInt()) {
            if (Color.red(bitmap.getPixel(x, y)) < 60) dark++
        }
        return dark
    }
}
