/*
 * Checks the departures board of a MainActivity that InApp starts, opened either by the wann deep
 * link or by a reported location and the bottom navigation. board() waits for the card list to
 * show text, lets the later rows lay out, and returns every text of the fragment's view in order.
 * The tests compare that list with what InApp.backend serves. A location outside the city must
 * show the status text and send no monitor request.
 */
package at.wien.live.ui.components.departure

import app.wien.core.R
import app.wien.core.StringResources
import app.wien.core.ViewIds
import at.wien.live.InApp
import at.wien.live.InApp.screen
import at.wien.live.InApp.texts
import at.wien.live.InApp.turnUntil
import at.wien.live.ui.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The departures tab and the wann deep link, from the program's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DepartureFragmentTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    private fun MainActivity.board(): List<String> {
        // The safe calls make a fragment, view or list that is not there yet count as not ready,
        // so the wait simply continues.
        turnUntil { (screen() as? DepartureFragment)?.view?.findViewById<android.view.View>(ViewIds.card_item_list)?.texts()?.isNotEmpty() == true }
        InApp.settle() // the rows below the first are laid out on later frames
        return screen()!!.requireView().texts()
    }

    /** The device reports this fix (permission granted, GPS on); the user opens the departures tab. */
    private fun departuresTabAt(latitude: Double, longitude: Double): MainActivity {
        // The fix is set before the start, so it is already in place when the app first asks for a
        // location.
        InApp.locatedAt(latitude, longitude)
        val activity = InApp.start()
        turnUntil { activity.screen()?.view != null }
        // Setting selectedItemId selects the tab as a tap would, and this navigates to the
        // departures fragment.
        activity.binding.bottomNav.selectedItemId = R.id.departureTab
        turnUntil { activity.screen() is DepartureFragment }
        return activity
    }

    @Test
    fun theWannDeepLinkListsTheStationsLinesGroupedAndSorted() {
        val activity = InApp.start(InApp.deepLink("wienapp://app/wann?query=Stephansplatz"))
        // Caption, then the station and its line U1 by direction, each with its next two departures.
        assertEquals(listOf("Stephansplatz", "Stephansplatz", "U1", "Leopoldau", "2", "6", "U1", "Oberlaa", "1", "5"), activity.board())
    }

    @Test
    fun theTabListsTheStationsNearTheFixNearestFirst() {
        val board = departuresTabAt(48.2005, 16.3694).board()
        // Only the first eight texts are compared: the nearest station with its line, direction
        // and two departure times, then the start of the next station.
        assertEquals(listOf("Abfahrten", "Karlsplatz", "U4", "Heiligenstadt", "3", "8", "Stephansplatz", "U1"), board.take(8))
    }

    @Test
    fun outsideTheCityTheStatusTextShowsAndNoBoardIsAsked() {
        // The count taken here lets the drop below ignore requests from earlier tests, so only
        // this test's requests are checked.
        val requests = InApp.backend.requests.size
        val activity = departuresTabAt(47.07, 15.44)
        val screen = activity.screen()!!.requireView()
        turnUntil { screen.texts().contains(InApp.app.getString(StringResources.notInVienna)) }
        assertTrue(screen.texts().contains(InApp.app.getString(StringResources.notInVienna)))
        assertTrue(InApp.backend.requests.drop(requests).none { it.contains("monitor") })
    }
}
