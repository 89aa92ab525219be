package at.wien.live.ui

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import app.departures.WebViewLauncher
import app.network.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WienAwesomeWebViewActivityTest {
    private val backend = run { host.AndroidKeyStore.install(); StandInBackend() }

    @After
    fun stop() = backend.close()

    private fun open(url: String): WienAwesomeWebViewActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewLauncher(caller).webViewJavaScriptEnabled(true).open(url)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(WienAwesomeWebViewActivity::class.java, intent)
        controller.get().authRepository = backend.authRepository
        return controller.setup().get()
    }

    private fun navigate(activity: WienAwesomeWebViewActivity, url: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        return shadowOf(activity.webView).webViewClient.shouldOverrideUrlLoading(activity.webView, request)
    }

    @Test
    fun aMeinWienPageIsReloadedWithTheBearerTokenWhileTheUserHasOne() {
        val activity = open("https://www.wien.gv.at/")
        assertFalse(navigate(activity, "https://mein.wien.gv.at/profil"))
        backend.authPreferences.accessToken = "token-anna"
        assertFalse(navigate(activity, "https://www.wien.gv.at/kontakt"))
        assertTrue(navigate(activity, "https://mein.wien.gv.at/profil"))
        val web = shadowOf(activity.webView)
        assertEquals("https://mein.wien.gv.at/profil", web.lastLoadedUrl)
        assertEquals("Bearer token-anna", web.lastAdditionalHttpHeaders["Authorization"])
    }
}
