package app.network

import android.location.Location
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienMediaClubCard
import at.wien.live.data.api.model.WienMediaDisturbance
import at.wien.live.data.api.model.enums.EntityValueEnum
import at.wien.live.data.api.model.enums.WaveWienIntentEnum
import at.wien.live.data.api.model.WienTokenChannel
import at.wien.live.data.model.LibraryAuthStatus
import at.wien.live.data.api.model.tomtom.TomTomPlacesResult
import at.wien.live.data.api.model.wienmap.WienPlacesResult
import kotlinx.coroutines.runBlocking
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
        val categories = runBlocking { repo.fetchNews(stephansplatz, "1234567890123", "fcm", "5,6") }.await().data!!
        val items = categories.flatMap { it.items }
        assertEquals(listOf("n1", "n3", "c1"), items.map { it.id })
        assertEquals("wienapp://app/profile", items[1].link.url)
        assertTrue(items[1].media is WienMediaDisturbance)
        assertEquals("123456789012", (items[2].media as WienMediaClubCard).memberNumber)
        assertTrue(backend.server.requests.last().contains("current_latitude=48.2085"))
    }

    @Test
    fun searchFiltersWordsAndPeople() {
        assertEquals(listOf("Stephansplatz", "Stephansdom"), runBlocking { repo.predictWordInput("Steph") }.await().data!!.map { it.word })
        assertEquals(2, runBlocking { repo.searchPeople("berg") }.await().data!!.size)
    }

    @Test
    fun intentPredictionNamesTheIntentAndItsStation() {
        val outcome = runBlocking { repo.fetchIntentPrediction("Abfahrt Karlsplatz") }.await().data!!.outcomes!!.single()
        assertEquals(WaveWienIntentEnum.show_departures, outcome.intent)
        val station = outcome.entities.location!!.single()
        assertEquals(EntityValueEnum.vienna_public_transport_station to "Karlsplatz", station._entity to station.value)
    }

    @Test
    fun departureBoardListsTheStopsAskedFor() {
        val monitors = runBlocking { repo.fetchStationData(listOf(4205, 1351, 9999)) }.await().data!!.data!!.monitors
        assertEquals(listOf("Stephansplatz", "Karlsplatz"), monitors.map { it.locationStop.properties["title"] })
        assertEquals("U4", monitors[1].lines[0].name)
    }

    @Test
    fun placesComeFromTheThreePlaceServices() {
        assertEquals(listOf("Hauptbücherei", "Bücherei Philadelphiabrücke"), runBlocking { repo.fetchPois(stephansplatz, "library") }.await().data!!.map { it.name })
        val addresses = runBlocking { repo.predictPlaceInput("Bücherei", stephansplatz, true) }.await().data!!
        assertEquals(2, (addresses.single() as WienPlacesResult).features.size)
        val tomTom = runBlocking { repo.predictPlaceInput("Stadtpark", stephansplatz, false) }.await().data!!
        assertEquals("Parkring 1, 1010 Wien", (tomTom.single() as TomTomPlacesResult).address!!.freeformAddress)
    }

    @Test
    fun newsBrokerAndLibraryCard() = runBlocking {
        assertEquals(listOf("r1", "r2"), repo.fetchNewsBrokerDataSuspend("Rathaus").data!!.map { it.id })
        assertEquals(LibraryAuthStatus.SUCCESS_ONLINE_USER, repo.authenticateLibraryUser("1234567890", "4711").data!!.status)
        assertEquals(LibraryAuthStatus.WRONG_PASSWORD, repo.authenticateLibraryUser("1234567890", "0000").data!!.status)
    }

    @Test
    fun pushChannelsAndSubscription() {
        assertEquals(listOf(1, 5, 6), runBlocking { repo.listChannels() }.await().data!!.map { it.id })
        val answer = runBlocking { repo.subscribeChannels(listOf(WienTokenChannel(5)), "device-1", true) }.await().data!!
        assertEquals("device-1", answer.deviceToken)
        assertEquals(5, answer.channels!!.single().id)
    }

    @Test
    fun anHttpErrorBecomesAnErrorResource() {
        backend.server.close()
        assertEquals(Resource.Status.ERROR, runBlocking { repo.listChannels() }.await().status)
    }
}
