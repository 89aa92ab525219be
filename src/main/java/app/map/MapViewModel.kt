/*
 * Holds the map screen's state and turns place, category and route data into map content. Category
 * and typed searches return LiveData that first re-emits the previous list (as success or as
 * loading) and then forwards the repository's stream. Typed results are narrowed to a single list
 * of Wien or TomTom places. A selected POI is wrapped into a routing request, and the router's
 * answer or error ends up in placeResource. Results become GeoJSON features, and the layers name
 * their sources by the ids "source-id" and "area-source-id", so they find data only once a source
 * with that id is in the style.
 */
package app.map

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.location.Location
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import at.altetor.wave.commons.WaveMapItem
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.ResultIconStyling
import at.wien.live.data.api.model.openplace.DEFAULT_COLOR
import at.wien.live.data.api.model.openplace.DEFAULT_ICON
import at.wien.live.data.api.model.openplace.MapboxResult
import at.wien.live.data.api.model.openplace.icon_path
import at.wien.live.data.api.model.poi.POIResult
import at.wien.live.data.api.model.tomtom.TomTomPlacesResult
import at.wien.live.data.api.model.wienmap.WienPlacesResult
import at.wien.live.data.model.PoiCategory
import at.wien.live.data.model.SearchHistory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetNestedScrolling
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import app.wien.core.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.repository.ApiRepository
import app.repository.CacheRepository
import app.repository.SearchHistoryRepository
import app.repository.SettingsRepository
import review.PlayStoreReviewHelper
import app.zalmelio.model.RouteResult
import app.zalmelio.routing.RouterDelegate
import app.zalmelio.routing.ZalmeLioRouter
import app.ui.containsIgnoreCase
import app.ui.convertTomTomResults
import app.ui.convertWienPlaces
import app.ui.getWhitePaint
import wit.response.WitEntity
import wit.response.WitMessageResponse
import wit.response.WitOutcome

/**
 * Every dependency comes in through the constructor; the review helper is used only by
 * checkRequestPlayStoreReview.
 */
class MapViewModel(
    private val apiRepository: ApiRepository,
    private val settingsRepository: SettingsRepository,
    private val cacheRepository: CacheRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val possiblyRequestPlayStoreReview: PlayStoreReviewHelper,
) : ViewModel() {

    /**
     * A getter with no backing field, so each read returns the repository's LiveData as it is now.
     */
    val searchHistory: LiveData<List<SearchHistory>>
        get() = searchHistoryRepository.searchHistory

    val mapboxResults = MutableLiveData<List<MapboxResult>>()

    /**
     * Written only by requestRoute's subscriber: success with the route result, or error with the
     * thrown cause.
     */
    val placeResource = MutableLiveData<Resource<RouteResult>>()

    val resultCount = MutableLiveData<Int>()
    val inputText = MutableLiveData<String>()

    /**
     * Non-null while a category is chosen; onPlaceSelected reads it to keep POI picks out of
     * history during that time.
     */
    val selectedCategory = MutableLiveData<PoiCategory>()
    /**
     * Filled once from the cache at construction; filterCategories reads whatever value it holds
     * when called.
     */
    val categories = MutableLiveData<List<PoiCategory>>()
    val categorySuggestions = MutableLiveData<List<PoiCategory>>()

    init {
        // This uses setValue, which LiveData allows only on the main thread, so the view model has
        // to be built there.
        categories.value = cacheRepository.loadCategories()
    }

    var sheetExpanded = false

    /**
     * Must hold a value before requestRoute runs, because that method reads it with a non-null
     * assertion.
     */
    val selectedPlace = MutableLiveData<POIResult>()

    /** The route requests under way; disposed with the view model. */
    private val routeRequests = CompositeDisposable()

    override fun onCleared() {
        // Disposes every pending route subscription, so a late router answer does not write to
        // placeResource after clearing.
        routeRequests.clear()
    }

    /**
     * Returns without doing anything when the sheet's params are not CoordinatorLayout params or
     * carry no BottomSheetBehavior.
     */
    fun bindBottomSheet(bottomSheet: View, recyclerView: RecyclerView) {
        val params = bottomSheet.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = params?.behavior as? BottomSheetBehavior<*> ?: return
        // hooks the recycler view into the sheet's behaviour
        BottomSheetNestedScrolling.setNestedScrollingChild(behavior, recyclerView)
    }

    /**
     * A null or empty category gives a single success holding the last list this builder emitted
     * (latestValue, null on first run). Otherwise it emits loading with that old list and then
     * forwards the repository's stream, so earlier results stay visible while new ones load.
     */
    fun fetchCategoryResults(
        location: Location,
        category: String?
    ): LiveData<Resource<List<MapboxResult>>> = liveData {
        if (category.isNullOrEmpty()) {
            emit(Resource.success(latestValue?.data))
        } else {
            emit(Resource.loading(data = latestValue?.data))
            // convert category into list of places as result

            emitSource(apiRepository.fetchPois(location, category))

        }
    }

    /**
     * Follows the same empty/loading pattern as fetchCategoryResults. Wien places take priority:
     * when a response holds both Wien and TomTom results, only the Wien ones are converted.
     */
    fun predictPlaceInput(input: String, location: Location): LiveData<Resource<List<MapboxResult>>> =
        liveData {
            if (input.isEmpty()) {
                emit(Resource.success(latestValue?.data))
            } else {
                emit(Resource.loading(data = latestValue?.data))
                // Read on each call, so a changed setting applies to the next prediction request.
                val isWienAddressService = settingsRepository.getWienAddressPreference()

                val apiResponse = apiRepository.predictPlaceInput(input, location, isWienAddressService)
                val result = apiResponse.map { response ->
                    val wienPlaces = response.data?.filterIsInstance<WienPlacesResult>() ?: emptyList()
                    // Every status other than SUCCESS maps to an error wrapping a new Exception;
                    // the response's data is not carried into it.
                    if (response.status == Resource.Status.SUCCESS) {
                        when {
                            wienPlaces.isNotEmpty() -> Resource.success(convertWienPlaces(wienPlaces))
                            // Example: data with two TomTom results and no Wien result takes this
                            // branch; data with one of each takes the branch above it.
                            response.data?.filterIsInstance<TomTomPlacesResult>()
                                ?.isNotEmpty() == true -> {
                                val tomtomPlaces =
                                    response.data?.filterIsInstance<TomTomPlacesResult>()
                                Resource.success(convertTomTomResults(tomtomPlaces))
                            }

                            else -> Resource.success(emptyList())
                        }
                    } else {
                        Resource.error(Exception())
                    }
                }
                // The source's values keep flowing into the returned LiveData for as long as it is
                // observed.
                emitSource(result)
            }
        }

    fun checkRequestPlayStoreReview(activity: Activity) {
        // Runs in viewModelScope, so the request is cancelled if the view model is cleared first;
        // whether a review appears is left to the helper.
        viewModelScope.launch {
            possiblyRequestPlayStoreReview.requestReview(activity)
        }
    }

    fun onPlaceSelected(poiResult: POIResult) {
        viewModelScope.launch {
            // History records the POI only when no category is selected.
            if (selectedCategory.value == null) {
                searchHistoryRepository.addPoiToHistory(poiResult)
            }
        }
    }

    fun onCategorySelected(category: PoiCategory) {
        viewModelScope.launch {
            searchHistoryRepository.addCategoryToHistory(category)
        }
    }

    fun deleteSearchHistory() {
        viewModelScope.launch {
            searchHistoryRepository.clearHistory()
        }
    }

    /**
     * Draws three layers onto a canvas the size of marker_base: the base, then the pin (tinted
     * only when color is non-null), then bmp. bmp is centred horizontally and raised above the
     * vertical centre by a third of its own height. Example: a 100x120 marker and a 30x30 bmp give
     * xOffset 35 and yOffset (120-30)/2 - 10 = 35.
     */
    fun createMarkerBitmap(context: Context, bmp: Bitmap, color: Int?): Bitmap {
        val pin: Drawable? = ResourcesCompat.getDrawable(context.resources, R.drawable.marker_tint, context.theme)
        color?.let { pin?.tintDrawable(it) }
        val marker = ResourcesCompat.getDrawable(context.resources, R.drawable.marker_base, context.theme)!!

        val bm = Bitmap.createBitmap(
            marker.intrinsicWidth,
            marker.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bm)
        marker.setBounds(0, 0, canvas.width, canvas.height)
        marker.draw(canvas)

        pin?.setBounds(0, 0, canvas.width, canvas.height)
        pin?.draw(canvas)

        val xOffset = bm.width / 2f - (bmp.width / 2f)
        val yOffset = (bm.height - bmp.height) / 2f - bmp.height / 3f

        canvas.drawBitmap(bmp, xOffset, yOffset, getWhitePaint())

        return bm
    }

    private fun Drawable.tintDrawable(color: Int) {
        // SRC_ATOP paints the colour only where the drawable already has pixels, so the pin keeps
        // its shape and only its colour changes.
        return this.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP))
    }

    /**
     * Builds a routing request for selectedPlace and runs it on the IO scheduler; its result
     * arrives on the main thread through placeResource.
     */
    fun requestRoute(delegate: RouterDelegate) {
        val selectedPoi = selectedPlace.value!!

        val loc = Location("Wave")
        // Without geometry the location keeps Location's default coordinates of 0,0.
        selectedPoi.geometry?.let {
            loc.latitude = it.location.lat!!
            loc.longitude = it.location.lng!!
        }

        // The POI name is passed in two argument positions; a null name becomes an empty string in
        // both.
        val to = WitEntity(
            selectedPoi.name ?: "",
            1.0,
            26,
            32,
            "to",
            "location",
            mapOf(),
            "value",
            selectedPoi.name ?: "",
            false

        )

        // The coordinates reach the router through mapItems, not through the entity's constructor
        // arguments.
        val waveMapItem = WaveMapItem(loc)
        to.mapItems = listOf(waveMapItem)

        // Wraps the entity as the single outcome, with intent get_route and the entity under the
        // key "to".
        val witResponse = WitMessageResponse(
            "1fP4jhuwlcqCGyIVb", "", listOf(
                WitOutcome(
                    "",
                    "get_route", mapOf("to" to arrayOf(to))
                )
            )
        )
        // Call the router to get the route
        ZalmeLioRouter(delegate).getRoute(witResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { answer ->
                    println(" Answer $answer")
                    // setValue is allowed here because observeOn delivers both callbacks on the
                    // main thread.
                    placeResource.value = Resource.success(answer.result)
                },
                { error ->
                    placeResource.value = Resource.error(error)
                }
            ).also { routeRequests.add(it) }
    }

    /**
     * A null categories value is treated as an empty list. An empty query returns every category;
     * otherwise a category is kept when its display name contains the query (case ignored) or its
     * synonyms pass containsIgnoreCase.
     */
    fun filterCategories(query: String): List<PoiCategory> {
        val allCategories = categories.value ?: emptyList()
        // Filter categories based on query
        return allCategories.filter {
            query == "" || it.displayName.contains(query, ignoreCase = true) ||
                    it.synonyms.containsIgnoreCase(query, ignoreCase = true)
        }
    }

    private fun MapboxResult.toGeometryFeature(): Feature {
        // Only the first geometry of the collection is used; a result without one yields a feature
        // whose geometry is null.
        val geometry = geometry_geojson?.geometries()?.firstOrNull()
        val feature = Feature.fromGeometry(geometry)
        feature.addStringProperty("id", id)
        feature.addStringProperty("title", caption)
        feature.addStringProperty("subtitle", details ?: "Details")
        feature.addBooleanProperty("selected", false)
        // Polygons get line width 2 and fill alpha 0.6; other shapes get width 6 and alpha 0, so
        // lines draw with no fill. The same colour feeds both line and fill.
        val isPolygon = geometry is Polygon
        feature.addNumberProperty("line-width", if (isPolygon) 2f else 6f)
        val lineColor = color ?: DEFAULT_COLOR
        feature.addStringProperty("color", lineColor)
        feature.addStringProperty("fill-color", lineColor)
        feature.addNumberProperty("fill-alpha", if (isPolygon) 0.6f else 0)
        return feature
    }

    /**
     * Results missing an icon or colour fall back to the defaults, then toSet drops stylings that
     * are equal under ResultIconStyling's equals.
     */
    fun toIconStyling(data: List<MapboxResult>): Set<ResultIconStyling> {
        return data.map { place ->
            ResultIconStyling(
                icon = place.icon ?: DEFAULT_ICON,
                color = place.color ?: DEFAULT_COLOR
            )
        }.toSet()
    }

    fun createPoiSource(poiFeatureCollection: FeatureCollection): GeoJsonSource {
        // Points are clustered up to zoom 14 with a cluster radius of 30; the cluster, count and
        // POI layers all read this source through "source-id".
        val sourceOptions: GeoJsonOptions = GeoJsonOptions()
            .withCluster(true)
            .withClusterMaxZoom(14)
            .withClusterRadius(30)
        return GeoJsonSource("source-id", poiFeatureCollection, sourceOptions)
    }

    fun createClusterLayer(circleColorStr: String): CircleLayer =
        CircleLayer("cluster-id", "source-id").apply {
            setProperties(
                circleColor(
                    Expression.literal(circleColorStr)
                ),
                circleRadius(20f),
                circleStrokeColor(Color.WHITE),
                circleStrokeWidth(0f),
                iconAllowOverlap(false)
            )

            // Cluster features carry point_count and plain points do not; toNumber turns the
            // missing value into 0, so the comparison keeps only clusters.
            setFilter(
                Expression.gt(
                    Expression.toNumber(
                        get("point_count")
                    ),
                    Expression.literal(0)
                )
            )
        }

    /**
     * Uses the same filter as createClusterLayer, so the count text appears only on clusters and
     * shows how many points each one merges.
     */
    fun createClusterCountLayer(): SymbolLayer =
        SymbolLayer("cluster-number-id", "source-id")
            .apply {
                setProperties(
                    textField("{point_count}"),
                    textSize(14f),
                    textColor(Color.WHITE)
                )

                setFilter(
                    Expression.gt(
                        Expression.toNumber(
                            get("point_count")
                        ),
                        Expression.literal(0)
                    )
                )
            }

    fun createPoiSymbolLayer(): SymbolLayer =
        SymbolLayer("poilayer-id", "source-id").apply {
            // Each feature's poi_icon_path names its image, which has to exist in the style to be
            // drawn. Features with selected true are drawn at 1.5 scale and the rest at 0.9.
            setProperties(
                iconImage("{poi_icon_path}"),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                iconSize(
                    Expression.switchCase(
                        Expression.get("selected"),
                        Expression.literal(1.5),
                        Expression.literal(0.9)
                    )
                ),
                iconOffset(arrayOf(0.0f, 10f)),
                iconAllowOverlap(true),
            )
        }

    /**
     * Reads the result's point location rather than geometry_geojson. The colour is stored as a
     * parsed int, with cyan when the result has none; Color.parseColor throws on a string it
     * cannot parse. The places property is false here and true in toFeature.
     */
    private fun MapboxResult.toPointFeature(): Feature {

        val point = geometry.location.let { Point.fromLngLat(it.lng!!, it.lat!!) }
        val feature = Feature.fromGeometry(point)
        feature.let {
            it.addStringProperty("id", this.id)
            it.addStringProperty("title", this.caption)
            it.addStringProperty("subtitle", this.details ?: "Details")
            it.addBooleanProperty("selected", false)
            it.addBooleanProperty("places", false)
            it.addNumberProperty(
                "color",
                this.color?.let { color -> Color.parseColor(color) } ?: Color.CYAN)
            it.addStringProperty("poi_icon_path", this.icon_path)
        }
        return feature
    }


    /**
     * Builds the feature for one chosen POI with selected already true, so createPoiSymbolLayer
     * draws it at the larger size using the default icon. Throws when the POI has no geometry or
     * either coordinate is null.
     */
    fun toFeature(state: POIResult): Feature {
        val geom = state.geometry?.location
        val point = Point.fromLngLat(geom!!.lng!!, geom.lat!!)
        return Feature.fromGeometry(point).apply {
            addStringProperty("id", state.id)
            addStringProperty("title", state.name)
            addStringProperty("subtitle", state.formattedAddress)
            addBooleanProperty("selected", true)
            addStringProperty("poi_icon_path", DEFAULT_ICON)
            addBooleanProperty("places", true)
        }
    }

    fun toPointFeatures(data: List<MapboxResult>): List<Feature> {
        return data.mapNotNull { it.toPointFeature() }
    }

    /**
     * Fill colour and opacity come from each feature's fill-color and fill-alpha properties, so
     * non-polygon features from toGeometryFeature (alpha 0) show no fill.
     */
    fun createAreaFillLayer() =
        FillLayer("filllayer-id", "area-source-id")
            .apply {
                setProperties(lineColor(get("color")))
                setProperties(PropertyFactory.fillColor(Expression.get("fill-color")))
                setProperties(fillOpacity(Expression.get("fill-alpha")))
            }

    fun toGeometryFeatures(data: List<MapboxResult>): List<Feature> {
        // point geometries are left out; results without geometry are kept
        return data.filter { it.geometry_geojson?.geometries()?.firstOrNull() !is Point }
            .map { it.toGeometryFeature() }
    }

    /**
     * Line width is set per feature: 2 for polygon outlines and 6 for other shapes, all drawn at
     * 0.8 opacity.
     */
    fun createAreaLineLayer(): LineLayer =
        LineLayer("linelayer-id", "area-source-id").apply {
            setProperties(lineColor(Expression.get("color")))
            setProperties(lineWidth(Expression.get("line-width")))
            setProperties(lineOpacity(0.8f))
        }
}
