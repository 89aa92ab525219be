package at.wien.live.utils

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.data.awaitValue
import app.data.onMain
import app.network.BackendSettings
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {
    companion object {
        private lateinit var server: BackendStandIn

        /** The app's own graph injects the service, its backends on the stand-in. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            host.AndroidKeyStore.install()
            server = BackendStandIn.start()
            System.setProperty(BackendSettings.ORIGIN_PROPERTY, server.origin())
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            server.close()
            System.clearProperty(BackendSettings.ORIGIN_PROPERTY)
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun deliver(intent: Intent) = Robolectric.buildService(FcmService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun aMessageIsShownAndItsNotificationOpensTheDeepLinkInMainActivity() {
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("gcm.notification.title", "U6: Störung")
            .putExtra("gcm.notification.body", "Ersatzverkehr zwischen Spittelau und Floridsdorf")
            .putExtra("channelId", "5")
            .putExtra("url", "wienapp://app/wann?query=Spittelau"))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(5)
        assertEquals("U6: Störung", shadowOf(notification).contentTitle)
        assertEquals("Ersatzverkehr zwischen Spittelau und Floridsdorf", shadowOf(notification).contentText)
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("at.wien.live.ui.MainActivity", opened.component!!.className)
        assertEquals("wienapp://app/wann?query=Spittelau", opened.getStringExtra("url"))
    }

    @Test
    fun aNewTokenIsStoredAndTheSubscriptionsAreSentWithIt() {
        val settings = Robolectric.buildService(FcmService::class.java).create().get().settingsRepository
        onMain { settings.subscribeTransportLine("U4"); settings.subscribeEvent("Donauinselfest") }
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-2"))
        val until = System.currentTimeMillis() + 10_000
        while (server.subscriptions.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val sent = server.subscriptions.single()
        assertEquals("token-2", sent["deviceToken"].asString)
        assertEquals("""[{"id":6,"keywords":["Donauinselfest"]},{"id":5,"categories":[{"id":52}]}]""", sent["channels"].toString())
        assertEquals("token-2", onMain { settings.fcmTokenLive.awaitValue { it != null } })
    }
}
