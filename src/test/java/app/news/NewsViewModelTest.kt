package app.news

import android.location.Location
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.data.awaitValue
import app.data.onMain
import app.di2.DatabaseModule
import app.di2.FirestoreModule
import app.network.StandInBackend
import app.repository.LocationState
import app.repository.SettingsRepository
import app.ui.DefaultDispatchers
import app.wien.core.R
import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {
    private val backend = StandInBackend()
    private val database = DatabaseModule()
    private val db = database.provideDatabase(backend.app)
    private val settings = SettingsRepository(
        database.provideSettingsDao(db), database.provideChannelsDao(db), database.provideTransportLinesDao(db),
        database.provideEventsDao(db), DefaultDispatchers(), FirestoreModule().provideFirestorePreferencesDao()
    )
    private val locationState = LocationState()
    private val viewModel = NewsViewModel(backend.apiRepository, settings, locationState)

    @After
    fun stop() {
        db.close()
        backend.close()
    }

    private fun loadedCategories(): List<NewsCategory> =
        onMain { viewModel.newsCategories.awaitValue { it.status != Resource.Status.LOADING } }.data!!

    @Test
    fun feedLoadsByCategoryForTheLocationAndRefreshes() {
        onMain { settings.setMemberNumber("1234567890123") }
        locationState.locationLiveData.value = Location("test").apply { latitude = 48.2085; longitude = 16.3721 }
        assertEquals(listOf("Aktuell", "Club"), loadedCategories().map { it.name })
        assertTrue(backend.server.requests.last().contains("current_latitude=48.2085"))

        val requests = backend.server.requests.size
        viewModel.refresh()
        loadedCategories()
        assertEquals(requests + 1, backend.server.requests.size)
    }

}
