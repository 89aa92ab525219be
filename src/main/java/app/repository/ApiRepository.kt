/*
 * Wraps each remote service behind one repository method. Most calls run the request on the IO
 * dispatcher inside a liveData builder, pass it through handleRequest and emit that single result.
 * authenticateLibraryUser and fetchNewsBrokerDataSuspend instead return the handleRequest result
 * straight to the suspending caller. Feed and news responses are filtered after they arrive,
 * dropping items whose media type is "unknown". The two news fetches also record their request
 * parameters in the shared endpointPath and queryParams fields, so those fields always reflect
 * whichever of them ran last.
 */
package app.repository

import android.location.Location
import android.os.Build
import androidx.lifecycle.liveData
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
import app.ui.buildProfileUrl
import app.ui.handleRequest
import app.wien.core.WaveLocations
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienMediaDisturbance
import at.wien.live.data.api.model.WienPushToken
import at.wien.live.data.api.model.WienTokenChannel
import at.wien.live.data.api.model.library.asExternalModel
import at.wien.live.data.api.model.news.DataBrokerNewsQuery
import at.wien.live.data.api.model.news.Eintrag
import at.wien.live.data.api.model.news.Filter
import app.util.MemberNumbers
import logging.Logger

/**
 * Every service is injected, and dispatcherProvider supplies the IO dispatcher that each liveData
 * builder below runs on.
 */
open class ApiRepository(
    private val wordPredictionApiService: SearchService,
    private val wienApiService: FeedService,
    private val intentPredictionApiService: IntentPredictionService,
    private val zalmeLioApiService: TrafficMonitorService,
    private val openPlacesApiService: OpenPlacesService,
    private val tomTomPredictionApiService: TomTomService,
    private val wienMapPredictionApiService: AddressService,
    private val dataBrokerNewsService: NewsService,
    private val libraryAuthApiService: LibraryCardService,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * The builder block runs only once the returned LiveData gains an active observer, and it
     * emits exactly one value: the handleRequest result of the search.
     */
    suspend fun predictWordInput(input: String) = liveData(dispatcherProvider.ioDispatcher()) {
        val result = handleRequest { wordPredictionApiService.searchWords(input) }
        emit(result)
    }

    suspend fun searchPeople(input: String) = liveData(dispatcherProvider.ioDispatcher()) {
        // Only the results list of the response is kept; any other fields of the response wrapper
        // are discarded.
        val tmpPeople = handleRequest { wordPredictionApiService.searchPeople(input).results }
        emit(tmpPeople)
    }

    /**
     * Assigned only by the two news fetches, and both assign the same path.
     */
    var endpointPath: String = ""
    /**
     * Rebuilt by each news fetch. fetchNews stores five keys; fetchNewsWithoutLocation stores
     * three and leaves out the coordinates.
     */
    val queryParams = mutableMapOf<String, String>()

    suspend fun predictPlaceInput(q: String, location: Location, isWienAddressService: Boolean) = liveData(dispatcherProvider.ioDispatcher()) {
        val result = handleRequest {
            // The address service returns a single object, which is wrapped in a list so both
            // branches yield a list of places.
            if (isWienAddressService) listOf(wienMapPredictionApiService.getNearbyPlaces(q))
            else tomTomPredictionApiService.getNearbyPlaces(q, location.latitude, location.longitude).results
        }
        emit(result)
    }

    suspend fun fetchIntentPrediction(query: String) = liveData(dispatcherProvider.ioDispatcher()) {
        val result = handleRequest {
            // Only the query varies. The remaining arguments are fixed, so every request
            // identifies itself as the same Android client and channel.
            intentPredictionApiService.fetchIntentPrediction(
                query = query, nowave = false, multipleOutcomes = true, client = "android", version = "5.0.4", channel = "wienapp"
            )
        }
        emit(result)
    }

    suspend fun fetchStationData(stationIds: List<Int>) = liveData(dispatcherProvider.ioDispatcher()) {
        val result = handleRequest { zalmeLioApiService.fetchRealtimeDepartures(stationIds, null, "YOUR_SENDER_KEY") }
        emit(result)
    }

    suspend fun listChannels() = liveData(dispatcherProvider.ioDispatcher()) {
        val result = handleRequest { wienApiService.fetchChannels() }
        emit(result)
    }

    suspend fun fetchFeedHome(location: Location?, memberNumber: String) = liveData(dispatcherProvider.ioDispatcher()) {
        emit(handleRequest {
            // A null location sends null coordinates. If the response is null, apply is skipped
            // and null is passed to handleRequest unfiltered.
            wienApiService.fetchHomeFeed(location?.latitude, location?.longitude, MemberNumbers.format(memberNumber))?.apply {
                items = items.filter { it.media?.type != "unknown" }
            }
        })
    }

    suspend fun fetchNews(location: Location, memberNumber: String, fcmToken: String, channelsString: String) = liveData(dispatcherProvider.ioDispatcher()) {
        val formattedNumber = MemberNumbers.format(memberNumber)
        // Clearing first matters. Without it, fetchNews followed by fetchNewsWithoutLocation would
        // leave the earlier current_longitude and current_latitude entries in the map.
        queryParams.clear()
        queryParams["club_wien_nr"] = formattedNumber
        queryParams["deviceToken"] = fcmToken
        // The coordinates are stored as Double.toString text, so a longitude of 16.37 becomes
        // "16.37".
        queryParams["current_longitude"] = location.longitude.toString()
        queryParams["current_latitude"] = location.latitude.toString()
        queryParams["channels"] = channelsString

        endpointPath = "v3/feed/fetch"
        Logger.log("fetchNews endpoint path: $endpointPath")

        emit(handleRequest {
            // The request is built from the arguments themselves, not from queryParams, and the
            // category list is mutated in place before it is emitted.
            wienApiService.fetchFeedV3(location.latitude, location.longitude, formattedNumber, fcmToken, channelsString).also { categories ->
                injectMockNews(categories)
                // Items with unknown media are dropped; disturbance items are mutated in place.
                categories.map { category ->
                    category.items.filter { it.media?.type != "unknown" }.also { category.items = it }.map { n ->
                        (n.media as? WienMediaDisturbance)?.also { disturbance ->
                            if (disturbance.disturbedLines.isNullOrEmpty()) {
                                // A disturbance whose disturbedLines is null or empty has its link
                                // redirected to the URL from buildProfileUrl, while disturbances
                                // that list lines keep their original link.
                                n.link.url = buildProfileUrl()
                            }
                        }
                    }
                }
            }
        })
    }

    suspend fun fetchNewsWithoutLocation(memberNumber: String, fcmToken: String, channelsString: String) = liveData(dispatcherProvider.ioDispatcher()) {
        val formattedNumber = MemberNumbers.format(memberNumber)
        queryParams.clear()
        queryParams["club_wien_nr"] = formattedNumber
        queryParams["deviceToken"] = fcmToken
        queryParams["channels"] = channelsString
        endpointPath = "v3/feed/fetch"

        emit(handleRequest {
            // Unlike fetchNews, this path only filters out unknown media and leaves disturbance
            // links untouched.
            wienApiService.fetchFeedForMember(formattedNumber, fcmToken, channelsString).also { categories ->
                categories.forEach { category ->
                    category.items = category.items.filter { it.media?.type != "unknown" }
                }
            }
        })
    }

    suspend fun fetchPois(location: Location, category: String) = liveData(dispatcherProvider.ioDispatcher()) {
        emit(handleRequest {
            // an override location, when set, takes precedence over the given one
            val validLocation = WaveLocations.NO_VALUE ?: location
            // Coordinates are narrowed to Float before sending, which keeps only about seven
            // significant digits, and only the results list of the response is emitted.
            openPlacesApiService.fetchOpenPlaces(
                validLocation.latitude.toFloat(),
                validLocation.longitude.toFloat(),
                44000,
                category
            ).results
        })
    }

    /**
     * Not wrapped in liveData, so the request runs in the caller's coroutine context and the
     * mapped card comes back directly through handleRequest.
     */
    suspend fun authenticateLibraryUser(cardNumber: String, pin: String) = handleRequest {
        libraryAuthApiService.fetchLibraryCard(cardNumber, pin).asExternalModel()
    }

    suspend fun subscribeChannels(
        channels: List<WienTokenChannel>,
        deviceToken: String,
        isLocationEnabled: Boolean
    ) = liveData(dispatcherProvider.ioDispatcher()) {

        // The OS release string is read once, before the request, and is sent as
        // platformVersion.
        val platformVersion = Build.VERSION.RELEASE

        emit(handleRequest {

            // The old-subscription flag is taken from isLocationEnabled, so enabling location also
            // asks the server to drop earlier subscriptions.
            val registerDevice = WienPushToken(
                platform = "Android",
                platformVersion = platformVersion,
                channels = channels,
                bundleID = "wien.at.live",
                deviceToken = deviceToken,
                unsubscribeOld = isLocationEnabled
            )

            // The raw response is logged and then emitted unchanged.
            wienApiService.subscribeToPush(registerDevice).also {
                Logger.log("RESPONSE $it")
            }
        })
    }

    suspend fun fetchNewsBrokerDataSuspend(entryName: String): Resource<List<NewsItem>> {
        return handleRequest {
            // The query names a single entry and carries one default-constructed Filter, and the
            // result is returned as a Resource of news items.
            dataBrokerNewsService.fetchNews(
                DataBrokerNewsQuery(
                    eintrag = Eintrag(
                        name = entryName
                    ),
                    filter = listOf(Filter())
                )
            )
        }
    }
}
