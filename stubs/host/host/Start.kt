// The host's part of the start command (README, "Start"): Robolectric stands in for the Android device.
// It starts the backends' stand-in on loopback and points the app's settings at it, lets Robolectric
// create the Application from the manifest, starts the launcher activity (or, with -Dstart.uri, the activity
// whose intent filter takes that deep link), then writes a PNG of the screen and prints the screen's text.
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.BackendSettings
import com.squareup.picasso.PicassoProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackendStandIn
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            AndroidKeyStore.install()
            System.setProperty(BackendSettings.ORIGIN_PROPERTY, BackendStandIn.start().origin())
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val uri = System.getProperty("start.uri").orEmpty().trim()
        val intent = if (uri.isEmpty()) app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        else Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        Robolectric.setupContentProvider(PicassoProvider::class.java, "at.wien.live.com.squareup.picasso")
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        repeat(50) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/screen.png")).absoluteFile
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== ${activity.javaClass.name}${if (uri.isEmpty()) "" else " <- $uri"}; screen: $png")
        texts(decor).forEach { println(it) }
    }

    /** The text a person sees: shown text views, and the texts of Compose content (then the views it holds). */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ComposeView && view.childCount > 0 -> compose((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode) +
            (view.getChildAt(0) as ViewGroup).let { root -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) } } // views inside Compose
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun compose(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }) +
            node.children.flatMap { compose(it) }
}
