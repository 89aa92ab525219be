package at.wien.live.ui

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.attrs.BaseWebViewBuilder
import app.network.BackendSettings
import app.ui.openUrl
import app.wien.core.AuthPreferences
import app.wien.core.R
import host.AndroidKeyStore
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

/**
 * A link opened from a screen reaches the web view (with the bearer token for mein.wien.gv.at), and a
 * push notification's intent opens its deep link.
 */
@RunWith(RobolectricTestRunner::class)
class LinksAndPushInAppTest {
    private val server = BackendStandIn.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        AndroidKeyStore.install()
        System.setProperty(BackendSettings.ORIGIN_PROPERTY, server.origin())
    }

    @After
    fun stop() {
        server.close()
        System.clearProperty(BackendSettings.ORIGIN_PROPERTY)
    }

    private fun idle() = repeat(20) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun start(intent: Intent): Fragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun aMeinWienLinkOpensTheWebViewWithTheBearerToken() {
        AuthPreferences(app).accessToken = "token-anna"
        val screen = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        assertTrue(screen.openUrl("Profil", "https://mein.wien.gv.at/profil"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WienAwesomeWebViewActivity::class.java.name, opened.component!!.className)
        val builder = opened.getSerializableExtra("builder") as BaseWebViewBuilder
        assertEquals("https://mein.wien.gv.at/profil", builder.url)
        assertEquals("Bearer token-anna", builder.headers["Authorization"])
    }

    @Test
    fun aPushNotificationOpensItsDeepLink() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("url", "wienapp://app/wann?query=Spittelau")
        val screen = start(intent)
        assertEquals("Spittelau", screen.requireArguments().getString("query"))
    }
}
