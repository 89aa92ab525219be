/*
 * Drives ZalmeLioRouter with a route request shaped like a parsed voice intent. The delegate
 * reports a last known location or delivers one after a delay. request wraps one destination
 * entity under the to key of a get_route outcome.
 */
package app.network

import android.content.Context
import android.location.Location
import app.zalmelio.routing.RouterDelegate
import app.zalmelio.routing.ZalmeLioRouter
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
        // Null until the test sets it or requestLocation's delayed emission fills it in.
        var known: Location? = null
        override fun getContext(): Context = backend.app
        override fun getLastLocation(): Location? = known
        // The location arrives later, as from a location engine, which then knows it.
        override fun requestLocation(): Observable<Location> = Observable.timer(200, TimeUnit.MILLISECONDS).map { known = here; here }
    }

    @After
    fun stop() = backend.close()

    private fun request(to: WitEntity) = WitMessageResponse("id", "", listOf(WitOutcome("", "get_route", mapOf("to" to arrayOf(to)))))

    @Test
    fun anUnknownDestinationIsSaidSo() {
        val to = WitEntity("Nirgendwo", 1.0, 0, 9, "to", "location", mapOf(), "value", "Nirgendwo", false)
        // A location is known up front, so the answer depends only on the destination.
        delegate.known = here
        // blockingFirst blocks this thread until the router's first answer.
        val answer = ZalmeLioRouter(delegate).getRoute(request(to)).blockingFirst()
        // The answer's text is compared with the exact string the router sets for a destination it
        // cannot resolve.
        assertEquals("route_destination_not_found", answer.text)
    }
}
