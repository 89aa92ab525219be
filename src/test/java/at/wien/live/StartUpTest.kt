/*
 * Launches the application and MainActivity through InApp and checks what a first start and the
 * activity's lifecycle do. The first test seeds a legacy push preference before launch and waits
 * for the home fragment. It then reads the app's own database, and the requests and subscriptions
 * that InApp.backend recorded, to confirm the channel migration. Last, it sends a deep link to the
 * same activity controller. The second test grants location, launches, and checks that destroying
 * the activity removes every location listener.
 */
package at.wien.live

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.data.awaitValue
import app.data.onMain
import app.di2.DatabaseModule
import app.wien.core.R
import at.wien.live.InApp.turnUntil
import at.wien.live.ui.components.departure.DepartureFragment
import at.wien.live.ui.components.home.MyViennaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as the host starts it: App and MainActivity from the manifest, against the backends' stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    companion object {
        /**
         * A getter rather than a stored value, so every access reads InApp.backend as it is at
         * that moment.
         */
        private val backend get() = InApp.backend

        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    @Test
    fun firstStartShowsHomeMigratesPushChannelsAndOpensADeepLink() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        // A user of the previous app: push settings for the lines channel (5) with line 51.
        app.getSharedPreferences("PREF_PUSH", 0).edit()
            .putString("PREF_PUSH_SETTING", """{"subscribe":[{"channel_id":"5","active":true,"cat_id":["51"]}]}""").commit()

        val controller = InApp.launch()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as NavHostFragment
        // The start destination's view exists only after the navigation transaction and layout
        // have run on the looper, so every assertion about home waits for it.
        turnUntil { host.childFragmentManager.primaryNavigationFragment?.view != null }

        assertTrue(activity.binding.toolbar.isShown)
        assertEquals(3, activity.binding.bottomNav.menu.size())
        assertEquals(R.id.myViennaFragment, activity.binding.bottomNav.selectedItemId)
        assertEquals(R.id.myViennaFragment, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MyViennaFragment)

        // First start: the FCM token is stored, the channel list comes from the stand-in and the
        // legacy channel is subscribed there under that token, its line kept by the name the list gives.
        val db = DatabaseModule().provideDatabase(app)
        // The lambda queries again on each call, so the wait below sees rows written later.
        // runBlocking on Dispatchers.IO keeps the query off the main thread.
        val lines = { runBlocking(Dispatchers.IO) { db.getTransportLineDao().allTransportLines.map { it.value } } }
        // The migration completes asynchronously, so this waits until at least one line is stored
        // before checking the token and the subscription.
        turnUntil { lines().isNotEmpty() }
        // onMain runs the wait on the main thread, where LiveData observers must be added. The
        // predicate skips null values until a token has been stored.
        val token = onMain { db.getSettingsDao().fcmTokenLive().awaitValue { it != null } }!!
        assertTrue(token.isNotEmpty())
        assertTrue(backend.requests.any { it.contains("pushchannel/list") })
        // single() also fails if more than one subscription was sent, so a migration that ran
        // twice is caught here.
        assertEquals(token, backend.subscriptions.single()["deviceToken"].asString)
        // The legacy cat_id "51" ends up stored as "U1", the name that the channel list gives that
        // line.
        assertEquals(listOf("U1"), lines())
        // Once migrated, the old key is gone, so a later start finds nothing to migrate.
        assertTrue(!app.getSharedPreferences("PREF_PUSH", 0).contains("PREF_PUSH_SETTING"))

        // newIntent delivers the link to the running activity instead of creating a second one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wienapp://app/wann?query=Karlsplatz")))
        turnUntil { host.childFragmentManager.primaryNavigationFragment is DepartureFragment }
        assertEquals(R.id.departureTab, host.navController.currentDestination!!.id)
        // The link's query parameter reaches the departure fragment as its "query" argument.
        assertEquals("Karlsplatz", host.childFragmentManager.primaryNavigationFragment!!.arguments!!.getString("query"))
        assertEquals(R.id.departureTab, activity.binding.bottomNav.selectedItemId)
        assertTrue(activity.binding.bottomNav.isShown)
    }

    @Test
    fun closedBeforeAFixItStopsAskingForTheLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val controller = InApp.launch()
        // Updates are requested only once start-up has run, so this waits for a registered
        // listener. turnUntil's result makes a timeout fail the assertion.
        assertTrue(turnUntil { locations.getLocationUpdateListeners().isNotEmpty() })
        // The activity closes before any fix arrives, and the listener must still be unregistered.
        controller.pause().stop().destroy()
        assertEquals(emptyList<Any>(), locations.getLocationUpdateListeners())
    }
}
