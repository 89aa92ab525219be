/*
 * Opens MainActivity through map deep links and checks the header lists, the map style's source
 * and layers, the clipboard, the search history and the route to a picked place. open sets the
 * location, starts the activity, waits until a MapFragment has a view and binds MapBinding to it.
 * rows waits for an exact row count and then reads the row titles. Every test starts with open,
 * which also sets activity.
 */
package at.wien.live.ui.components.map

import android.content.ClipboardManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListWithTitleBinding
import app.ui.binding.MapBinding
import app.wien.core.R
import at.wien.live.InApp
import at.wien.live.InApp.screen
import at.wien.live.InApp.tap
import at.wien.live.InApp.turnUntil
import at.wien.live.ui.MainActivity
import at.wien.live.ui.components.route.RouteDetailListActivityFragment
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import routedetail.RouteDetailArgs
import java.util.Calendar

/** The map screen from its deep link (wienapp://app/map?query=&type=), against the backends' stand-in. */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
    companion object {
        @JvmStatic @BeforeClass fun up() = InApp.up()
        @JvmStatic @AfterClass fun down() = InApp.down()
    }

    /**
     * lateinit: set only by open and read by the route test to reach the next screen.
     */
    private lateinit var activity: MainActivity

    private fun open(uri: String): MapBinding {
        // Set before the start; the route test later expects the camera at this latitude.
        InApp.locatedAt(48.2085, 16.3721)
        activity = InApp.start(InApp.deepLink(uri))
        // screen() can still be another fragment, or one without a view, while navigation settles,
        // so both are checked.
        turnUntil { (activity.screen() as? MapFragment)?.view != null }
        return MapBinding.bind(activity.screen()!!.requireView())
    }

    /** The rows' titles once the list shows [count] rows. */
    private fun RecyclerView.rows(count: Int): List<String> {
        // The result of turnUntil is not checked; on a wrong count the caller's assertion on the
        // returned titles fails instead.
        turnUntil { childCount == count }
        // Rows come in two layouts, one with row_title and one with titleView; the elvis takes
        // whichever the row has, and a row with neither throws.
        return (0 until childCount).map { getChildAt(it).let { row -> (row.findViewById(R.id.row_title) ?: row.findViewById<TextView>(R.id.titleView)).text.toString() } }
    }

    @Test
    fun theDeepLinksTypeShowsItsCategorysPlacesOnTheMap() {
        // An empty query with a type picks that category directly.
        val map = open("wienapp://app/map?query=&type=library")
        assertEquals(listOf("Hauptbücherei", "Bücherei Philadelphiabrücke"), map.header.secondList.rows(2))
        var style: Style? = null
        // The callback runs later, so style is polled until it is set.
        map.map.getMapAsync { style = it.getStyle() }
        turnUntil { style != null }
        val source = style!!.getSource("source-id") as GeoJsonSource
        // Features are compared by their "id" property in source order.
        assertEquals(listOf("p2", "p3"), source.featureCollection.features()!!.map { it.getStringProperty("id") })
        assertTrue(style!!.getLayer("poilayer-id") != null && style!!.getLayer("linelayer-id") != null)
    }

    @Test
    fun aTappedCategoryChipShowsItsPlaces() {
        val map = open("wienapp://app/map?query=&type=")
        turnUntil { map.header.mainList.childCount == 2 } // Parks and Büchereien side by side
        map.header.mainList.tap("Büchereien")
        assertEquals(listOf("Hauptbücherei", "Bücherei Philadelphiabrücke"), map.header.secondList.rows(2))
    }

    @Test
    fun aQueryNamingACategorySelectsItInsteadOfSearching() {
        // The query is percent-encoded; the empty search field afterwards shows the name selected
        // a category instead of filling the search.
        val map = open("wienapp://app/map?query=b%C3%BCchereien&type=")
        assertEquals(listOf("Hauptbücherei", "Bücherei Philadelphiabrücke"), map.header.secondList.rows(2))
        assertEquals("", map.header.searchField.text.toString())
    }

    @Test
    fun theDeepLinksQueryGivesPredictionsAndThePickedPlaceLandsInTheSearchHistory() {
        val map = open("wienapp://app/map?query=Stephansdom&type=")
        assertEquals(listOf("Stephansdom"), map.header.secondList.rows(1))
        // Taps the element with this description inside the list; it copies the place's address.
        map.header.secondList.tap("map_copy_address")
        assertEquals("Stephansdom, Stephansplatz 3, 1010 Wien", InApp.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // Picking the row stores the place in the history list and puts its name in the overlay
        // title.
        map.header.secondList.getChildAt(0).performClick()
        assertEquals(listOf("Stephansdom"), map.header.sectionHeader.itemList.rows(1))
        assertEquals("Stephansdom", map.header.progressOverlay.titleView.text.toString())
        // firstLabel empties the history, so rows(0) waits for no rows at all.
        map.header.sectionHeader.firstLabel.performClick()
        assertEquals(emptyList<String>(), map.header.sectionHeader.itemList.rows(0))
    }

    @Test
    fun aRouteToThePickedPlaceListsItsLegs() {
        val map = open("wienapp://app/map?query=Hauptb%C3%BCcherei&type=")
        // Only waits for the single prediction; the titles are not needed.
        map.header.secondList.rows(1)
        map.header.secondList.getChildAt(0).performClick()
        var latitude: Double? = null
        map.root.tap("map_my_location") // the camera leaves the picked place for the user's own
        // getMapAsync is called again on every turn, so the latest camera target is compared with
        // the set latitude.
        assertTrue(turnUntil { map.map.getMapAsync { latitude = it.cameraPosition?.target?.latitude }; latitude == 48.2085 })
        // The overlay's action button starts the route to the picked place.
        map.header.progressOverlay.actionButton.performClick()
        turnUntil { (activity.screen() as? RouteDetailListActivityFragment)?.view != null }
        val legs = ListWithTitleBinding.bind(activity.screen()!!.requireView()).list
        turnUntil { legs.childCount > 0 }
        // One leg in the adapter, though childCount only had to be above zero.
        assertEquals(1, legs.adapter!!.itemCount)
        assertEquals("route_detail_title Stephansplatz - Karlsplatz", ListWithTitleBinding.bind(activity.screen()!!.requireView()).emptyText.text.toString())
        assertTrue(legs.getChildAt(0).findViewById<TextView>(R.id.two_text_title).text.startsWith("U1"))
        // The router's times count months from 1: the leg leaves this month, not the next.
        val leg = RouteDetailArgs.fromBundle(activity.screen()!!.requireArguments()).trip!!.legs!!.single()
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), leg.departureTime!!.get(Calendar.MONTH))
    }
}
