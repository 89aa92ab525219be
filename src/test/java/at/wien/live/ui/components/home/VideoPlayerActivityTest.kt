package at.wien.live.ui.components.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    private fun <T> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theVideoPlaysFullScreenAndTheCloseButtonFinishes() {
        val url = "https://media.wien.gv.at/vod/stadtwetter/playlist.m3u8"
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("videoUrl", url)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        assertEquals(url, shadowOf(root.find(VideoView::class.java)).videoURIString)

        val close = root.find(ViewRootForTest::class.java)!!.semanticsOwner.rootSemanticsNode.all()
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("videoIconDescription") }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(activity.isFinishing)
    }
}
