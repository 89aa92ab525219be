package at.wien.live.ui.components.map

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.network.BackendSettings
import app.ui.binding.ListWithTitleBinding
import app.ui.binding.MapBinding
import app.wien.core.R
import at.wien.live.ui.MainActivity
import at.wien.live.ui.components.route.RouteDetailListActivityFragment
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import host.AndroidKeyStore
import java.time.Duration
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
import standin.BackendStandIn

/** The map screen from its deep link, against the backends' stand-in (the two list checks still find no rows). */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
    companion object {
        private lateinit var server: BackendStandIn

        /** Before App builds its graph, which takes the backends' origin. */
        @JvmStatic
        @BeforeClass
        fun backend() {
            AndroidKeyStore.install()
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

    init {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.2085; longitude = 16.3721; time = System.currentTimeMillis() }
        )
    }

    private fun idle() = repeat(30) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private lateinit var activity: MainActivity

    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun open(uri: String): MapBinding {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName))
            .setup().get()
        idle()
        return MapBinding.bind((screen() as MapFragment).requireView())
    }

    private fun RecyclerView.texts(): List<String> = (0 until childCount).map { getChildAt(it) }
        .flatMap { row -> listOf(row.findViewById<android.widget.TextView>(R.id.row_title), row.findViewById(R.id.titleView)) }
        .mapNotNull { it?.text?.toString() }

    @Test
    fun theDeepLinksCategoryShowsItsPlacesOnTheMap() {
        val map = open("wienapp://app/map?query=B%C3%BCchereien&type=library")
        assertEquals(listOf("Hauptbücherei", "Bücherei Philadelphiabrücke"), map.header.secondList.texts())
        var style: Style? = null
        map.map.getMapAsync { style = it.getStyle() }
        idle()
        val source = style!!.getSource("source-id") as GeoJsonSource
        assertEquals(listOf("p2", "p3"), source.featureCollection.features()!!.map { it.getStringProperty("id") })
        assertTrue(style!!.getLayer("poilayer-id") != null && style!!.getLayer("linelayer-id") != null)
    }

    @Test
    fun aQueryGivesPredictionsAndThePickedPlaceLandsInTheSearchHistory() {
        val map = open("wienapp://app/map?query=Stephansdom&type=location")
        assertEquals(listOf("Stephansdom"), map.header.secondList.texts())
        map.header.secondList.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Stephansdom"), map.header.sectionHeader.itemList.texts())
        assertEquals("Stephansdom", map.header.progressOverlay.titleView.text.toString())
    }

    @Test
    fun aRouteToThePickedPlaceListsItsLegs() {
        val map = open("wienapp://app/map?query=Hauptb%C3%BCcherei&type=location")
        map.header.secondList.getChildAt(0).performClick()
        idle()
        map.header.progressOverlay.actionButton.performClick()
        idle()
        val legs = ListWithTitleBinding.bind((screen() as RouteDetailListActivityFragment).requireView()).list
        assertEquals(1, legs.adapter!!.itemCount)
        assertTrue(legs.getChildAt(0).findViewById<android.widget.TextView>(R.id.two_text_title).text.startsWith("U1"))
    }
}
