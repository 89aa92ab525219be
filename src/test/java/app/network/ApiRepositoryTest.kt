package app.network

import android.location.Location
import app.data.awaitValue
import app.data.onMain
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienMediaClubCard
import at.wien.live.data.api.model.WienMediaDisturbance
import at.wien.live.data.api.model.enums.EntityValueEnum
import at.wien.live.data.api.model.enums.WaveWienIntentEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    private val backend = StandInBackend()
    private val repo = backend.apiRepository
    private val stephansplatz = Location("test").apply { latitude = 48.2085; longitude = 16.3721 }

    @After
    fun stop() = backend.close()

    @Test
    fun feedDropsUnknownMediaAndCarriesTheClubNumber() {
        val categories = onMain { repo.fetchNews(stephansplatz, "1234567890123", "fcm", "5,6").awaitValue() }.data!!
        val items = categories.flatMap { it.items }
        // Items are flattened across categories in their order. Any item whose media type is
        // unknown must be missing from this list.
        assertEquals(listOf("n1", "n3", "c1"), items.map { it.id })
        assertEquals("wienapp://app/profile", items[1].link.url)
        assertTrue(items[1].media is WienMediaDisturbance)
        // The thirteen-digit number passed to fetchNews must come back as its first twelve digits.
        assertEquals("123456789012", (items[2].media as WienMediaClubCard).memberNumber)
        // The location given to fetchNews must appear in the last request's query.
        assertTrue(backend.server.requests.last().contains("current_latitude=48.2085"))
    }

    @Test
    fun intentPredictionNamesTheIntentAndItsStation() {
        val outcome = onMain { repo.fetchIntentPrediction("Abfahrt Karlsplatz").awaitValue() }.data!!.outcomes!!.single()
        assertEquals(WaveWienIntentEnum.show_departures, outcome.intent)
        val station = outcome.entities.location!!.single()
        // Intent and entity are compared as pairs, so a mismatch in either one shows in the same
        // failure.
        assertEquals(EntityValueEnum.vienna_public_transport_station to "Karlsplatz", station._entity to station.value)
    }

    @Test
    fun anHttpErrorBecomesAnErrorResource() {
        backend.server.close()
        assertEquals(Resource.Status.ERROR, onMain { repo.listChannels().awaitValue() }.status)
    }
}
