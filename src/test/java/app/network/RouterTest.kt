package app.network

import android.content.Context
import android.location.Location
import app.zalmelio.routing.RouterDelegate
import app.zalmelio.routing.ZalmeLioRouter
import at.altetor.wave.commons.WaveMapItem
import io.reactivex.Single
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import wit.response.WitEntity
import wit.response.WitMessageResponse
import wit.response.WitOutcome

@RunWith(RobolectricTestRunner::class)
class RouterTest {
    private val backend = StandInBackend()
    private val here = Location("test").apply { latitude = 48.2085; longitude = 16.3721 }

    private val delegate = object : RouterDelegate {
        var known: Location? = null
        override fun getContext(): Context = backend.app
        override fun getLastLocation(): Location? = known
        // The location arrives later, as from a location engine, which then knows it.
        override fun requestLocation(): Single<Location> = Single.timer(200, TimeUnit.MILLISECONDS).map { known = here; here }
    }

    @After
    fun stop() = backend.close()

    private fun request(to: WitEntity) = WitMessageResponse("id", "", listOf(WitOutcome("", "get_route", mapOf("to" to arrayOf(to)))))

    @Test
    fun routeToAPlaceStartsWhereTheLocationArrives() {
        val karlsplatz = Location("test").apply { latitude = 48.2005; longitude = 16.3694 }
        val to = WitEntity("Karlsplatz", 1.0, 0, 10, "to", "location", mapOf(), "value", "Karlsplatz", false)
        to.mapItems = listOf(WaveMapItem(karlsplatz))
        val answer = ZalmeLioRouter(delegate).getRoute(request(to)).blockingFirst()
        val leg = answer.result!!.trips.single().legs!!.single()
        assertEquals("Stephansplatz", leg.departureName)
        assertEquals("U1", leg.line)
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), leg.departureTime!!.get(Calendar.MONTH))
        assertTrue(answer.text.startsWith("route_summary_start"))
        assertTrue(backend.server.requests.last().contains("name_origin=16.3721:48.2085:WGS84"))
    }

    @Test
    fun anUnknownDestinationIsSaidSo() {
        val to = WitEntity("Nirgendwo", 1.0, 0, 9, "to", "location", mapOf(), "value", "Nirgendwo", false)
        delegate.known = here
        val answer = ZalmeLioRouter(delegate).getRoute(request(to)).blockingFirst()
        assertEquals("route_destination_not_found", answer.text)
    }
}
