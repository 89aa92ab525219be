/*
 * Opens the notification settings from the home top bar's second icon button. It checks that the
 * terms, a channel switch, a transport line pick and an event keyword reach both the backend's
 * subscription requests and the database, and that they survive a restart. It also checks that
 * leaving mid-request leaves no crash and that declining the terms empties everything. stored
 * reads four values on the IO dispatcher. openSettings destroys any earlier launch first, so each
 * call acts as a restart. sentWhen polls the newest subscription body, keyed by channel id.
 */
package at.wien.live.ui.components.notification_settings

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import adapters.TransportSelectionAdapter
import app.data.awaitValue
import app.data.onMain
import app.di2.DatabaseModule
import app.wien.core.R
import at.wien.live.ComposeScreen
import at.wien.live.InApp
import at.wien.live.InApp.tap
import at.wien.live.InApp.textViews
import at.wien.live.InApp.turnUntil
import at.wien.live.ui.MainActivity
import at.wien.live.ui.WienAwesomeWebViewActivity
import at.wien.live.ui.components.home.MyViennaFragment
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Push channels, transport lines and event keywords, from the home top bar's notification button. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    companion object {
        private val backend get() = InApp.backend

        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    /**
     * Read directly by stored, so checks see what was persisted and not only what the screen
     * shows.
     */
    private val db = DatabaseModule().provideDatabase(RuntimeEnvironment.getApplication())
    /**
     * Index 0 holds line values, 1 channel ids, 2 event keys and 3 the terms flag; the tests
     * compare by these indexes.
     */
    private fun stored() = runBlocking(Dispatchers.IO) {
        listOf(db.getTransportLineDao().allTransportLines.map { it.value }, db.getChannelDao().getChannels().map { it.value.id }, db.getEventDao().getEvents().map { it.key }, db.getSettingsDao().getTermsOfServiceAccepted())
    }

    /**
     * Kept so the next openSettings can tear it down, and so the crash test can send it a new
     * intent.
     */
    private var started: ActivityController<MainActivity>? = null

    private fun openSettings(): NotificationSettingsFragment {
        // Does nothing on the first call, when started is still null.
        started?.pause()?.stop()?.destroy() // a restart: the earlier start is gone
        val activity = InApp.launch().also { started = it }.get()
        InApp.screen<MyViennaFragment>(activity)
        val home = ComposeScreen(activity)
        // Waits for all three icon buttons, since the index below counts on them.
        turnUntil { home.iconButtons().size >= 3 }
        home.click(home.iconButtons()[1]) // the top bar: cards, notifications, profile
        val fragment = InApp.screen<NotificationSettingsFragment>(activity)
        // The Verkehr text shows that the channels have loaded.
        turnUntil { textViews(fragment.requireView(), "Verkehr").isNotEmpty() }
        return fragment
    }

    /** The channel's card in the list. */
    private fun NotificationSettingsFragment.row(title: String): View {
        // single throws when the title appears zero times or more than once.
        var row: View = textViews(requireView(), title).single()
        // The card is the RecyclerView's direct child, found by climbing from the title.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun NotificationSettingsFragment.channelSwitch() = row("Verkehr").findViewById<CompoundButton>(R.id.settings_switch)

    /**
     * which is one of AlertDialog.BUTTON_*; a newest dialog that is not an AlertDialog fails the
     * cast.
     */
    private fun dialogButton(which: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()

    /** The channels of the last subscription sent, by id, once it matches. */
    private fun sentWhen(done: (Map<Int, JsonObject>) -> Boolean): Map<Int, JsonObject> {
        // Maps channel id to channel object from the newest request, or to an empty map when none
        // was sent yet.
        val last = { backend.subscriptions.lastOrNull()?.getAsJsonArray("channels")?.associate { it.asJsonObject["id"].asInt to it.asJsonObject }.orEmpty() }
        // The condition sees a fresh reading on every turn, and the reading after it holds is
        // returned.
        turnUntil { done(last()) }
        return last()
    }

    @Test
    fun acceptTermsSwitchAChannelPickALineAddAKeywordAndKeepThemAfterARestart() {
        val settings = openSettings()
        settings.channelSwitch().performClick()
        InApp.settle() // the dialog is shown and its "read" button listens
        dialogButton(AlertDialog.BUTTON_NEUTRAL) // the terms come first; "read" opens them in the in-app web view
        // The neutral button queued this intent, which is built into the web view.
        val web = Robolectric.buildActivity(WienAwesomeWebViewActivity::class.java, shadowOf(InApp.app).nextStartedActivity).setup().get()
        assertEquals("${backend.origin()}/web/terms.html", shadowOf(web.webView).lastLoadedUrl)
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        // Waits until channel 1 is in a sent request, then until it is stored as well.
        sentWhen { 1 in it }
        turnUntil { stored()[1] == listOf(1) }
        InApp.settle()
        // The device token from the newest request must match the stored FCM token.
        val token = backend.subscriptions.last()["deviceToken"].asString
        // awaitValue runs on the main thread until the live token is non-null.
        assertEquals(onMain { db.getSettingsDao().fcmTokenLive().awaitValue { it != null } }, token)

        settings.row("Öffis").performClick() // channel 5: the lines sheet
        val grid = settings.requireView().findViewById<RecyclerView>(R.id.recyclerList)
        textViews(grid, "U4").single().performClick()
        // Channel 5's categories carry the picked line's id.
        assertEquals(listOf(52), sentWhen { 5 in it }[5]!!.getAsJsonArray("categories").map { it.asJsonObject["id"].asInt })
        turnUntil { stored()[0] == listOf("U4") }
        settings.requireView().findViewById<EditText>(R.id.searchField).setText("U1") // the filter, then its clear button
        // The filter text hides U4 before the clear button is tapped.
        turnUntil { textViews(grid, "U4").isEmpty() }
        settings.requireView().tap("lines_filter_clear")
        assertTrue(turnUntil { textViews(grid, "U4").isNotEmpty() })
        InApp.settle()

        settings.row("Events").performClick() // channel 6: the events sheet
        settings.requireView().tap("add_event")
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<EditText>(R.id.event_input)!!.setText("Donauinselfest")
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        val sent = sentWhen { 6 in it }
        assertEquals("Donauinselfest", sent[6]!!.getAsJsonArray("keywords").single().asString)
        // A single request holds all three channels, so each one sends the whole set.
        assertEquals(setOf(1, 5, 6), sent.keys)
        // The device token stays the same across requests.
        assertEquals(token, backend.subscriptions.last()["deviceToken"].asString)
        turnUntil { textViews(settings.requireView(), "Donauinselfest").isNotEmpty() }

        // A new start reads what was stored: the switch on, the line picked, the keyword kept; no terms dialog.
        // (Its events list shows the channel's own keywords once they load, as the screen has it.)
        val again = openSettings()
        // Switch, line and keyword all come from storage after the restart.
        turnUntil { again.channelSwitch().isChecked }
        val lines = again.requireView().findViewById<RecyclerView>(R.id.recyclerList).adapter as TransportSelectionAdapter
        turnUntil { lines.getSelected() == setOf(52) }
        // The terms flag is stored as the string "true".
        assertEquals(listOf(listOf("U4"), listOf(1), listOf("Donauinselfest"), "true"), stored())
    }

    @Test
    fun leavingJustAfterTheChannelsLoadAndTheTermsAreAcceptedLeavesNoCrash() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e } // where a coroutine's failure goes
        try {
            val settings = openSettings() // the description shows a second after the channels
            settings.channelSwitch().performClick()
            dialogButton(AlertDialog.BUTTON_POSITIVE) // the switch's subscription follows 300 ms after the terms
            started!!.newIntent(InApp.deepLink("wienapp://app/profile")) // a link leads on at once: this screen's view goes
            turnUntil { settings.view == null }
            // Several settles let the delayed subscription run after the view is gone.
            repeat(3) { InApp.settle() }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Restores the thread's handler so later tests keep the earlier one.
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
    }

    @Test
    fun decliningTheTermsRemovesTheSubscriptions() {
        // A user of the previous app has line U1 (migrated at the start) and has not accepted the terms.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF_PUSH", 0).edit()
            .putString("PREF_PUSH_SETTING", """{"subscribe":[{"channel_id":"5","active":true,"cat_id":["51"]}]}""").commit()
        // The stored preference is migrated during the start.
        val settings = openSettings()
        turnUntil { stored()[0] == listOf("U1") }
        // Counts earlier requests so the next wait sees only the decline's.
        val before = backend.subscriptions.size
        settings.channelSwitch().performClick()
        dialogButton(AlertDialog.BUTTON_NEGATIVE)
        turnUntil { backend.subscriptions.size > before }
        // The newest request has no channels left.
        assertEquals(emptyMap<Int, JsonObject>(), sentWhen { true })
        // take(3) leaves out the terms flag.
        turnUntil { stored().take(3) == listOf(emptyList<Any>(), emptyList(), emptyList()) }
        assertTrue(!settings.channelSwitch().isChecked)
    }
}
