package app.map

import app.data.awaitValue
import app.data.mapper.SearchHistoryMapper
import app.data.onMain
import app.di2.DatabaseModule
import app.di2.FirestoreModule
import app.network.StandInBackend
import app.repository.CacheRepository
import app.repository.SearchHistoryRepository
import app.repository.SettingsRepository
import app.ui.DefaultDispatchers
import at.wien.live.data.api.model.poi.POIResult
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import review.PlayStoreReviewHelper

@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {
    private val backend = StandInBackend()
    private val database = DatabaseModule()
    private val db = database.provideDatabase(backend.app)
    private val moshi = backend.module.provideMoshi()
    private val viewModel = MapViewModel(
        backend.apiRepository,
        SettingsRepository(
            database.provideSettingsDao(db), database.provideChannelsDao(db), database.provideTransportLinesDao(db),
            database.provideEventsDao(db), DefaultDispatchers(), FirestoreModule().provideFirestorePreferencesDao()
        ),
        CacheRepository(backend.app, moshi, OkHttpClient(), backend.feedService),
        SearchHistoryRepository(database.provideSearchHistoryDao(db), SearchHistoryMapper(moshi)),
        PlayStoreReviewHelper(DefaultDispatchers()),
    )

    @After
    fun stop() {
        db.close()
        backend.close()
    }

    @Test
    fun aPlacePickedFromACategoryIsNotRecordedButTheCategoryIs() {
        // single() fails unless the search term matches exactly one category.
        val parks = viewModel.filterCategories("grünfläche").single()
        // The category is set as selected before the picks, so the place that follows is chosen
        // with it in place.
        viewModel.selectedCategory.value = parks
        val history = onMain {
            viewModel.onCategorySelected(parks)
            viewModel.onPlaceSelected(POIResult(name = "Stadtpark"))
            // Waits for the first non-empty value, because the history is written asynchronously
            // after the calls return.
            viewModel.searchHistory.awaitValue { it.isNotEmpty() }
        }
        // Only the category's title is expected; the place's name is absent.
        assertEquals(listOf("Parks"), history.map { it.title })
    }
}
