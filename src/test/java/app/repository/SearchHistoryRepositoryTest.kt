/*
 * Exercises SearchHistoryRepository on a Room database: adding places and categories, reading the
 * list through LiveData, and clearing it. The whole test body runs inside onMain, so suspending
 * calls and observation happen on the main thread while the looper is driven.
 */
package app.repository

import app.data.awaitValue
import app.data.mapper.SearchHistoryMapper
import app.data.onMain
import app.di2.DatabaseModule
import at.wien.live.data.api.model.poi.Geometry
import at.wien.live.data.api.model.poi.Location
import at.wien.live.data.api.model.poi.POIResult
import at.wien.live.data.model.PoiCategory
import at.wien.live.data.model.SearchHistory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchHistoryRepositoryTest {
    private val module = DatabaseModule()
    private val db = module.provideDatabase(RuntimeEnvironment.getApplication())
    private val repository = SearchHistoryRepository(
        module.provideSearchHistoryDao(db), SearchHistoryMapper(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
    )

    @After
    fun tearDown() = db.close()

    @Test
    fun picksFromTheMapAreKeptNewestFirstAndCleared() = onMain {
        val place = POIResult(Geometry(Location(48.2, 16.37)), name = "Stephansdom", formattedAddress = "Stephansplatz 3")
        val category = PoiCategory("#FF0000", "cafe", "Kaffeehaus", "solid", "cafe", null, arrayOf("Café"))
        // Called on the main thread, as MapViewModel does from viewModelScope.
        repository.addPoiToHistory(place)
        // The pause keeps the first two entries from sharing a millisecond, so their order is
        // fixed.
        Thread.sleep(2)
        repository.addCategoryToHistory(category)
        // A place without a name is still recorded and shows an empty title.
        repository.addPoiToHistory(POIResult(name = null))
        // Waits until all three entries are visible, since earlier values may arrive before the
        // later writes land.
        val history = repository.searchHistory.awaitValue { it.size == 3 }
        // Newest first: the nameless place, then the category, then the first place.
        assertEquals(listOf("", "Kaffeehaus", "Stephansdom"), history.map { it.title })
        val kept = history[2] as SearchHistory.PoiResultSearchHistory
        assertEquals(place, kept.data)
        assertEquals("Stephansplatz 3", kept.subtitle)
        assertEquals("cafe", (history[1] as SearchHistory.PoiCategorySearchHistory).data.icon)
        repository.clearHistory()
        // After clearing, the first empty value confirms the history was emptied.
        assertEquals(listOf<SearchHistory>(), repository.searchHistory.awaitValue { it.isEmpty() })
    }
}
