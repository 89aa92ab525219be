/*
 * Starts FcmService under Robolectric with the intents Firebase Cloud Messaging uses, then checks
 * the result. A message gives a notification whose tap opens MainActivity on the message's deep
 * link. A new token is stored and sent together with the saved subscriptions. All tests share one
 * app that InApp sets up before them and tears down after them, and deliver builds a fresh service
 * for each intent.
 */
package at.wien.live.utils

import android.app.NotificationManager
import android.content.Intent
import app.data.awaitValue
import app.data.onMain
import at.wien.live.InApp
import at.wien.live.InApp.screen
import at.wien.live.InApp.turnUntil
import at.wien.live.ui.components.departure.DepartureFragment
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FcmServiceTest {
    companion object {
        /** The app's own graph injects the service, its backends on the stand-in. */
        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * startCommand(0, 1) calls onStartCommand with no flags and start id 1, which is where
     * FirebaseMessagingService reads the intent's action.
     */
    private fun deliver(intent: Intent) = Robolectric.buildService(FcmService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun aMessageIsShownAndItsNotificationOpensTheDeepLinkInMainActivity() {
        // The gcm.notification keys carry the title and body to show, while channelId and url ride
        // along as plain extras for the service to read.
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("gcm.notification.title", "U6: Störung")
            .putExtra("gcm.notification.body", "Ersatzverkehr zwischen Spittelau und Floridsdorf")
            .putExtra("channelId", "5")
            .putExtra("url", "wienapp://app/wann?query=Spittelau"))
        // The notification is expected under id 5, the number sent as channelId.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(5)
        assertEquals("U6: Störung", shadowOf(notification).contentTitle)
        assertEquals("Ersatzverkehr zwischen Spittelau und Floridsdorf", shadowOf(notification).contentText)
        // savedIntent is the Intent behind the tap's PendingIntent, so the test checks where a tap
        // leads without tapping.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals("at.wien.live.ui.MainActivity", opened.component!!.className)
        assertEquals("wienapp://app/wann?query=Spittelau", opened.getStringExtra("url"))

        // The tap: MainActivity follows the message's deep link.
        val activity = InApp.start(opened)
        assertTrue(turnUntil { activity.screen() is DepartureFragment })
        // The deep link's query parameter becomes the fragment's query argument, so
        // wann?query=Spittelau gives Spittelau.
        assertEquals("Spittelau", activity.screen()!!.requireArguments().getString("query"))
    }

    @Test
    fun aNewTokenIsStoredAndTheSubscriptionsAreSentWithIt() {
        val settings = Robolectric.buildService(FcmService::class.java).create().get().settingsRepository
        // The subscriptions must exist before the token arrives, since they are sent together with
        // it.
        onMain { settings.subscribeTransportLine("U4"); settings.subscribeEvent("Donauinselfest") }
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-2"))
        turnUntil { InApp.backend.subscriptions.isNotEmpty() }
        val sent = InApp.backend.subscriptions.single()
        assertEquals("token-2", sent["deviceToken"].asString)
        // Comparing the JSON text fixes both content and order: channel 6 with the event keyword
        // comes before channel 5 with its category.
        assertEquals("""[{"id":6,"keywords":["Donauinselfest"]},{"id":5,"categories":[{"id":52}]}]""", sent["channels"].toString())
        assertEquals("token-2", onMain { settings.fcmTokenLive.awaitValue { it != null } })
    }
}
