package app.map

import android.content.Context
import android.location.Location
import android.widget.FrameLayout
import app.data.awaitValue
import app.data.mapper.MoshiServiceType
import app.data.onMain
import app.di2.DatabaseModule
import app.di2.FirestoreModule
import app.network.StandInBackend
import app.repository.CacheRepository
import app.repository.SearchHistoryRepository
import app.repository.SettingsRepository
import app.ui.DefaultDispatchers
import app.ui.toPoiResults
import app.zalmelio.routing.RouterDelegate
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.poi.Geometry
import at.wien.live.data.api.model.poi.POIResult
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import io.reactivex.rxjava3.core.Observable
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlin.coroutines.resume
import org.robolectric.RobolectricTestRunner
import review.PlayStoreReviewHelper
import routedetail.TripLegAdapter
import at.wien.live.data.api.model.poi.Location as PoiLocation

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
        SearchHistoryRepository(database.provideSearchHistoryDao(db), MoshiServiceType(moshi)),
        PlayStoreReviewHelper(DefaultDispatchers()),
    )
    private val here = Location("test").apply { latitude = 48.2085; longitude = 16.3721 }

    @After
    fun stop() {
        db.close()
        backend.close()
    }

    private fun loadedStyle(): Style = onMain {
        kotlinx.coroutines.suspendCancellableCoroutine { done ->
            MapView(backend.app).getMapAsync { map -> map.setStyle(Style.MAPBOX_STREETS) { done.resume(it) } }
        }
    }

    @Test
    fun aCategoryLoadsItsPlacesIntoTheMapsSourceAndLayers() {
        val libraries = viewModel.categories.value!!.single { it.nameOnServer == "library" }
        val places = onMain {
            viewModel.fetchCategoryResults(here, libraries.nameOnServer).awaitValue { it.status == Resource.Status.SUCCESS }
        }.data!!
        assertTrue(backend.server.requests.last().contains("nearbysearch"))

        // As the map screen draws them: a clustered point source under the markers' symbol layer.
        val style = loadedStyle()
        style.addSource(viewModel.createPoiSource(FeatureCollection.fromFeatures(viewModel.toPointFeatures(places))))
        style.addLayer(viewModel.createPoiSymbolLayer())
        val source = style.getSource("source-id") as GeoJsonSource
        assertEquals(listOf("p2", "p3"), source.featureCollection.features()!!.map { it.getStringProperty("id") })
        assertEquals(true, source.options["cluster"])
        assertEquals("ICON+#FF5A64", source.featureCollection.features()!![0].getStringProperty("poi_icon_path"))
        assertEquals("{poi_icon_path}", style.getLayer("poilayer-id")!!.properties["icon-image"])
    }

    @Test
    fun aQueryGivesPlacePredictionsAndAPickedPlaceLandsInTheSearchHistory() {
        val predictions = onMain {
            viewModel.predictPlaceInput("Stephansdom", here).awaitValue { it.status != Resource.Status.LOADING }
        }
        val place = predictions.data.toPoiResults(here).single()
        assertEquals("Stephansplatz 3, 1010 Wien", place.formattedAddress)

        val history = onMain {
            viewModel.onPlaceSelected(place)
            viewModel.searchHistory.awaitValue { it.isNotEmpty() }
        }
        assertEquals(listOf("Stephansdom"), history.map { it.title })
    }

    @Test
    fun aPlacePickedFromACategoryIsNotRecordedButTheCategoryIs() {
        val parks = viewModel.filterCategories("grünfläche").single()
        viewModel.selectedCategory.value = parks
        val history = onMain {
            viewModel.onCategorySelected(parks)
            viewModel.onPlaceSelected(POIResult(name = "Stadtpark"))
            viewModel.searchHistory.awaitValue { it.isNotEmpty() }
        }
        assertEquals(listOf("Parks"), history.map { it.title })
    }

    @Test
    fun aRouteToAPlaceListsItsLegs() {
        viewModel.selectedPlace.value = POIResult(Geometry(PoiLocation(48.2005, 16.3694)), name = "Karlsplatz")
        viewModel.requestRoute(object : RouterDelegate {
            override fun getContext(): Context = backend.app
            override fun getLastLocation(): Location = here
            override fun requestLocation(): Observable<Location> = Observable.just(here)
        })
        val trip = onMain { viewModel.placeResource.awaitValue() }.data!!.trips.first()

        val adapter = TripLegAdapter(trip) { }
        val row = adapter.onCreateViewHolder(FrameLayout(backend.app), 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals(1, adapter.itemCount)
        assertTrue(row.binding.titleView.text.startsWith("U1"))
        assertTrue(row.binding.subtitleView.text.startsWith("Stephansplatz"))
    }
}
