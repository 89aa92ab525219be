package at.wien.live

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.network.BackendSettings
import app.wien.core.R
import at.wien.live.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn
import java.time.Duration

/** The app as the host starts it (MainActivity from the manifest, or for a deep link) against the stand-in. */
object AppRun {
    fun backend(): BackendStandIn = BackendStandIn.start().also {
        host.AndroidKeyStore.install()
        System.setProperty(BackendSettings.ORIGIN_PROPERTY, it.origin())
    }

    fun turnUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // delays and debounces run on the looper's clock
            Thread.sleep(20)
        }
    }

    /** About half a second of the main looper: stored values reach the screen's observers. */
    fun settle() {
        var turns = 0
        turnUntil { ++turns > 25 }
    }

    fun start(uri: String? = null): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = uri?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(app.packageName) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** The destination on screen once it is of type T and has its view. */
    inline fun <reified T : Fragment> screen(activity: MainActivity): T {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        turnUntil { (host.childFragmentManager.primaryNavigationFragment as? T)?.view != null }
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    /** The text views under root showing text. */
    fun texts(root: View, text: String): List<TextView> = when {
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), text) }
        else -> emptyList()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The Compose icon buttons (buttons without text), top to bottom, left to right. */
    fun iconButtons(activity: MainActivity): List<SemanticsNode> = composeRoots(activity.window.decorView)
        .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
        .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && all(it).none { n -> SemanticsProperties.Text in n.config } }
        .sortedWith(compareBy({ it.boundsInWindow.top }, { it.boundsInWindow.left }))

    fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
