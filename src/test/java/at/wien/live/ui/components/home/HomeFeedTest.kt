/*
 * Checks the home feed of a MainActivity started from the launcher or from a deep link. Every
 * start uses a fixed location, so the feed request carries known coordinates. home() sets that
 * location, launches, keeps the controller in started, and waits for MyViennaFragment's view;
 * stop() then pauses, stops and destroys that controller after every test. Views are found by id
 * or by text through InApp's find and texts on the decor view. Compose parts are reached through
 * ComposeScreen or through raw touch events on the Compose root. The very wide screen keeps every
 * card in view, and single tests use smaller qualifiers where scrolling or a pull must happen.
 */
package at.wien.live.ui.components.home

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.wien.core.R
import at.wien.live.App
import at.wien.live.ComposeScreen
import at.wien.live.InApp
import at.wien.live.InApp.find
import at.wien.live.InApp.screen
import at.wien.live.InApp.tap
import at.wien.live.InApp.texts
import at.wien.live.InApp.turnUntil
import at.wien.live.ui.MainActivity
import at.wien.live.ui.WienAwesomeWebViewActivity
import at.wien.live.ui.components.departure.DepartureFragment
import at.wien.live.ui.components.map.MapFragment
import at.wien.live.ui.components.news.NewsFragment
import at.wien.live.ui.components.profile.ProfileFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The home feed from the start (the launcher or a deep link) against the stand-in's feed/fetch/home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1600dp-h800dp") // the whole row of cards on screen
class HomeFeedTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    /**
     * Stays null until home() runs, so stop() does nothing after a test that never launched.
     */
    private var started: ActivityController<MainActivity>? = null

    @After
    fun stop() { // nothing of this app is left running for the next test in this sandbox
        started?.pause()?.stop()?.destroy()
        // Runs the work that destroying the activity left queued, before the next test begins.
        InApp.settle()
    }

    /**
     * Counts every home feed request recorded so far. Tests compare it with a count taken before
     * an action, so requests from earlier tests don't matter.
     */
    private val fetches get() = InApp.backend.requests.count { "/feed/fetch/home" in it }

    private fun home(intent: Intent = InApp.launcher()): MainActivity {
        InApp.locatedAt(48.2085, 16.3721)
        // The wait fails the test if home never shows its view.
        return InApp.launch(intent).also { started = it }.get().also { a -> assertTrue(turnUntil { (a.screen() as? MyViennaFragment)?.view != null }) }
    }

    private fun View.withId(id: Int): View? = find { it.id == id }

    @Test
    fun theStartShowsTheFeedWithEachKindOfMediaCard() {
        val root = home().window.decorView
        assertTrue(turnUntil { root.texts().containsAll(listOf("Willkommen", "Neue Bücher", "Stephansplatz", "Ihre Clubkarte")) })
        // The request carries the fix set in home() as its query parameters.
        assertTrue(InApp.backend.requests.any { "/feed/fetch/home?current_latitude=48.2085&current_longitude=16.3721" in it })
        // The image card's picture, fetched from the stand-in.
        val image = { (root.find { it.id == R.id.card_item_body && (it as ViewGroup).getChildAt(0) is ImageView } as ViewGroup?)?.getChildAt(0) as ImageView? }
        assertTrue(turnUntil { image()?.drawable is BitmapDrawable })
        // The path of the image request confirms that the picture came from InApp.backend.
        assertTrue(InApp.backend.requests.any { "/media/h3" in it })
        // The departures near the fix, from the stand-in's monitor; the disturbed line U1.
        assertTrue(turnUntil { ((root.withId(R.id.card_item_list) as RecyclerView).adapter?.itemCount ?: 0) > 0 })
        // The profile list holds exactly one item.
        assertEquals(1, (root.withId(R.id.profile_item_list) as RecyclerView).adapter!!.itemCount)
        assertTrue(root.withId(R.id.itemRowFirst)!!.isShown) // the club card, no member number yet
        // The map snapshot with the marker on its centre.
        val map = { (root.withId(R.id.mapImage) as ImageView).drawable }
        // The snapshot is produced on later frames, so each turn also moves the looper clock
        // forward 100 ms.
        assertTrue(turnUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); map() is BitmapDrawable })
        val bitmap = (map() as BitmapDrawable).bitmap
        // A pixel near the corner and one 4 px above the centre must differ, so something other
        // than the plain map is drawn at the centre.
        assertNotEquals(bitmap.getPixel(2, 2), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2 - 4))
        // The card drew itself again for the snapshot: still one map view in its body.
        assertEquals(1, (root.find { it.id == R.id.card_item_body && it.find { v -> v.id == R.id.mapImage } != null } as ViewGroup).childCount)
    }

    @Test
    @Config(qualifiers = "w320dp-h360dp") // without the scroll the row is below the fold
    fun aDeepLinkWithCategoryAndIdScrollsToThatRowAndItem() {
        // The category is percent-encoded, as a URI query requires.
        val root = home(InApp.deepLink("wienapp://app/home?category=F%C3%BCr%20Sie&id=h6")).window.decorView
        assertTrue(turnUntil { "Ihre Clubkarte" in root.texts() })
        // The first row's title is not among the shown texts, so the feed really scrolled to the
        // linked row.
        assertFalse("Willkommen" in root.texts())
    }

    @Test
    fun tappingEachCardReachesItsScreen() {
        val activity = home()
        val root = activity.window.decorView
        // With checking on, starting an intent that no activity resolves throws, so every tap must
        // lead to a real target.
        shadowOf(InApp.app).checkActivities(true)
        fun tap(title: String): Intent {
            assertTrue(turnUntil { title in root.texts() })
            // Clears earlier starts, so nextStartedActivity returns the intent from this tap.
            shadowOf(InApp.app).clearNextStartedActivities()
            root.tap(title)
            return shadowOf(InApp.app).nextStartedActivity
        }
        for ((title, screen) in listOf("Willkommen" to NewsFragment::class, "Stephansplatz" to MapFragment::class, "Ihre Clubkarte" to ProfileFragment::class)) {
            // The intent that the card started is fed back to the running activity, as the system
            // would deliver the app's own link.
            started!!.newIntent(tap(title)) // the app's own link comes back to the running MainActivity
            assertTrue(title, turnUntil { screen.isInstance(activity.screen()) })
            // Back returns to home, so the next card is tapped from the feed.
            activity.onBackPressedDispatcher.onBackPressed()
        }
        assertEquals(VideoPlayerActivity::class.java.name, tap("Störungen").component!!.className)
        // With no browser on the device, the link opens in the app's own web view activity.
        assertEquals(WienAwesomeWebViewActivity::class.java.name, tap("Neue Bücher").component!!.className) // no browser on this device
        // The departures card navigates inside the activity instead of starting one, so it is
        // checked by the shown fragment.
        root.tap("Abfahrten")
        assertTrue(turnUntil { activity.screen() is DepartureFragment })
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aLongPressOnTheLogoAndAPullFetchTheFeedAgain() {
        val activity = home()
        val root = activity.window.decorView
        assertTrue(turnUntil { "Willkommen" in root.texts() })
        val before = fetches
        val description = listOf(InApp.app.getString(R.string.logo_content_description))
        val logo = ComposeScreen(activity).nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == description }
        // Calls the logo's long-press action directly, without a touch gesture.
        logo.config[SemanticsActions.OnLongClick].action!!.invoke()
        assertTrue(turnUntil { fetches == before + 1 })

        // The Compose root view, which takes the raw touch events below.
        val compose = root.find { it is ViewRootForTest }!!
        val x = compose.width / 2f
        val down = SystemClock.uptimeMillis()
        // A drag down the middle, from y 300 to 1300 in 10 px steps over 1.4 s: a pull that must
        // cause a second fetch.
        compose.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 300f, 0))
        for (y in 310..1300 step 10) compose.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y.toFloat(), 0))
        compose.dispatchTouchEvent(MotionEvent.obtain(down, down + 1400, MotionEvent.ACTION_UP, x, 1300f, 0))
        assertTrue(turnUntil { fetches == before + 2 })
    }

    @Test
    fun theTopBarsProfileButtonOpensTheProfile() { // its cards and notification buttons start CardsTest and NotificationSettingsTest
        val activity = home()
        val home = ComposeScreen(activity)
        assertTrue(turnUntil { home.iconButtons().size >= 3 })
        // Index 2 is the profile button, going by the order of the top bar.
        home.click(home.iconButtons()[2]) // cards, notifications, profile
        assertTrue(turnUntil { activity.screen() is ProfileFragment })
    }

    @Test
    fun theIdleDebugStripWhenTheSettingShowsIt() {
        // The setting is stored before the launch, so the strip is already there when home is
        // shown.
        App.prefs.setIdleDebugVisible(true)
        val activity = home()
        activity.window.decorView.withId(R.id.checkBox)!!.performClick()
        // Ticking the checkbox turns on idle mode in App.prefs.
        assertTrue(App.prefs.isIdleModeEnabled())
        activity.window.decorView.withId(R.id.button)!!.performClick()
        // Any fragment other than home counts as the idle screen.
        assertTrue(turnUntil { activity.screen() != null && activity.screen() !is MyViennaFragment }) // the idle screen
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(turnUntil { activity.window.decorView.withId(R.id.imageButton)?.isShown == true })
        activity.window.decorView.withId(R.id.imageButton)!!.performClick()
        // The close button must both hide the checkbox and clear the setting; the check fails if
        // either is still true.
        assertFalse(activity.window.decorView.withId(R.id.checkBox)!!.isShown || App.prefs.isIdleDebugVisible())
    }
}
