package at.wien.live.utils

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import app.data.awaitValue
import app.data.onMain
import app.di2.DatabaseModule
import app.di2.FirestoreModule
import app.network.StandInBackend
import app.repository.SettingsRepository
import app.ui.DefaultDispatchers
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The service's injection is the app's; this application hands it the test's repositories. */
class PushTestApp : Application(), HasAndroidInjector {
    var inject: (FcmService) -> Unit = {}
    override fun androidInjector() = AndroidInjector<Any> { inject(it as FcmService) }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PushTestApp::class)
class FcmServiceTest {
    private val app = RuntimeEnvironment.getApplication() as PushTestApp
    private val backend = run { host.AndroidKeyStore.install(); StandInBackend() }
    private val module = DatabaseModule()
    private val db = module.provideDatabase(app)
    private val settings = SettingsRepository(
        module.provideSettingsDao(db), module.provideChannelsDao(db), module.provideTransportLinesDao(db),
        module.provideEventsDao(db), DefaultDispatchers(), FirestoreModule().provideFirestorePreferencesDao()
    )

    init {
        app.inject = { it.settingsRepository = settings; it.apiRepository = backend.apiRepository }
    }

    @After
    fun stop() {
        backend.close()
        db.close()
    }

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
        onMain { settings.subscribeTransportLine("U4"); settings.subscribeEvent("Donauinselfest") }
        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-2"))
        val until = System.currentTimeMillis() + 10_000
        while (backend.server.subscriptions.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val sent = backend.server.subscriptions.single()
        assertEquals("token-2", sent["deviceToken"].asString)
        assertEquals("""[{"id":6,"keywords":["Donauinselfest"]},{"id":5,"categories":[{"id":52}]}]""", sent["channels"].toString())
        assertEquals("token-2", onMain { settings.fcmTokenLive.awaitValue { it != null } })
    }
}
