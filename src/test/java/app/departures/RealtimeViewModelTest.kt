package app.departures

import android.location.Location
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import app.network.StandInBackend
import app.network.await
import app.wien.core.R
import at.wien.live.data.api.model.WienMediaDeparture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealtimeViewModelTest {
    private val backend = StandInBackend()
    private val viewModel = RealtimeViewModel(backend.app, backend.apiRepository)

    @After
    fun stop() = backend.close()

    private fun at(latitude: Double, longitude: Double) = Location("test").apply { this.latitude = latitude; this.longitude = longitude }

    @Test
    fun stationNameListsItsLinesGroupedAndSortedOnTheBoard() {
        val stations = viewModel.buildStations(viewModel.fetchRealtime(stationNames = "Stephansplatz").await().data, null)
        val line = stations.single().realtimeData!!.single()
        assertEquals("U1", line.name)
        assertEquals(listOf("Leopoldau", "Oberlaa"), line.monitors.map { it.lines[0].towards })

        val adapter = DepartureAdapter(false, null)
        adapter.updateDepartures(WienMediaDeparture(realtimeData = stations))
        val parent = FrameLayout(ContextThemeWrapper(backend.app, R.style.AppTheme))
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
        }
        assertEquals("Stephansplatz", rows[0].findViewById<TextView>(R.id.two_text_title).text)
        assertEquals(listOf("U1 Leopoldau 2 6", "U1 Oberlaa 1 5"), rows.drop(1).map { row ->
            listOf(R.id.title, R.id.subtitle, R.id.value1, R.id.value2).joinToString(" ") { row.findViewById<TextView>(it).text }
        })
    }

    @Test
    fun locationFixAsksForTheNearestStationsNearestFirst() {
        val karlsplatz = at(48.2005, 16.3694)
        val stations = viewModel.buildStations(viewModel.fetchRealtime(karlsplatz).await().data, karlsplatz)
        assertEquals(listOf("Karlsplatz", "Stephansplatz", "Schwedenplatz", "Praterstern"), stations.map { it.name })
        assertEquals(listOf("U4", "U1", "2", "5A"), stations.map { it.realtimeData!!.single().name })
    }

    @Test
    fun outsideTheCityNoBoardIsFetched() {
        val graz = at(47.07, 15.44)
        assertTrue(viewModel.isOutsideVienna(graz.latitude, graz.longitude))
        assertEquals("not_in_vienna", viewModel.fetchRealtime(graz).await().exception?.message)
        assertTrue(backend.server.requests.none { it.contains("monitor") })
    }
}
