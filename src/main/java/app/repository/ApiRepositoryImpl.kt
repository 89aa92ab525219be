/*
 * Extends ApiRepository by forwarding the injected network services and dispatcher provider to its
 * constructor, and adds getCategories, which serves news categories from MockNewsProvider instead
 * of from any of those services.
 */
package app.repository

import app.network.api.AddressService
import app.network.api.FeedService
import app.network.api.IntentPredictionService
import app.network.api.LibraryCardService
import app.network.api.NewsService
import app.network.api.OpenPlacesService
import app.network.api.SearchService
import app.network.api.TomTomService
import app.network.api.TrafficMonitorService
import app.ui.DispatcherProvider
import at.wien.live.data.api.model.NewsCategory

/**
 * Provides news categories.
 */
class ApiRepositoryImpl(
    wordPredictionApiService: SearchService,
    wienApiService: FeedService,
    intentPredictionApiService: IntentPredictionService,
    zalmeLioApiService: TrafficMonitorService,
    tomTomPredictionApiService: TomTomService,
    wienMapPredictionApiService: AddressService,
    openPlacesApiService: OpenPlacesService,
    dataBrokerNewsService: NewsService,
    libraryAuthApiService: LibraryCardService,
    dispatcherProvider: DispatcherProvider
) : ApiRepository(
    wordPredictionApiService,
    wienApiService,
    intentPredictionApiService,
    zalmeLioApiService,
    openPlacesApiService,
    tomTomPredictionApiService,
    wienMapPredictionApiService,
    dataBrokerNewsService,
    libraryAuthApiService,
    dispatcherProvider
) {

    /**
     * Builds a new MockNewsProvider on every call and returns its in-memory list, so no network
     * request or dispatcher is involved. Note that the superclass takes the services positionally
     * with openPlacesApiService fifth, so a change to either parameter list must keep that call in
     * step.
     */
    fun getCategories(): List<NewsCategory> {
        val mockProvider = MockNewsProvider()
        return mockProvider.getMockCategories()
    }
}
