/*
 * Renders one news item as a card by inflating a view binding inside Compose, filling its header
 * texts and inserting a media view built by the first registered generator whose model class
 * equals the media's runtime class. For map media, a separate effect renders a static map image of
 * the item's location and stores it in remembered state. Writing that state recomposes the card,
 * so the update block runs again and draws a marker onto the snapshot. Each update pass clears the
 * body before adding a fresh media view, and dark-mode colours are applied only when the binding
 * is first inflated.
 */
package app.news.ui

import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import logging.Logger
import app.media.registry.MediaViewGeneratorRegistry
import app.media.view.DepartureViewGenerator
import app.media.view.MapViewGenerator
import app.media.view.asLatLng
import app.ui.binding.CardItemBinding
import newsfeed.MediaItemClickListener
import app.ui.theme.WTheme
import app.wien.core.R
import res.ImageResources
import at.wien.live.data.api.model.NewsItem
import at.wien.live.data.api.model.WienMediaDeparture
import at.wien.live.data.api.model.WienMediaMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.snapshotter.MapSnapshot
import com.mapbox.mapboxsdk.snapshotter.MapSnapshotter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Composable
fun NewsItemCard(
    position: Int,
    newsItem: NewsItem,
    onItemClickListener: MediaItemClickListener,
    modifier: Modifier = Modifier,
    departure: WienMediaDeparture? = null,
    errorMessage: String? = null
) {

    // Holds the latest map snapshot; writing it triggers recomposition, which reruns update so the
    // marker can be drawn once the snapshot arrives.
    val snapshot = remember { mutableStateOf<MapSnapshot?>(null) }

    // Only map media start the snapshot effect; for other media this state stays null and the
    // marker step below is skipped.
    if (newsItem.media is WienMediaMap) {
        MapSnapshotLaunchedEffect(newsItem = newsItem, onSnapshot = { it: MapSnapshot? ->
            System.out.println("MapSnapshotLaunchedEffect got new snapshot " + it)
            snapshot.value = it
        })
    }

    // Theme colours are read here because the factory lambda is not composable; they are applied
    // only at inflation, so a theme change does not recolour an already inflated card.
    val isDarkMode = isSystemInDarkTheme()
    val darkCardBackground = WTheme.colors.tile
    val darkCardContentBackground = WTheme.colors.tileContent
    val darkTileStroke = WTheme.colors.tileStroke
    val darkTicketSubtitle = WTheme.colors.mainContentSubtitle
    val darkTicketTitle = WTheme.colors.mainContentTitle

    // Only the first card gets a start inset, e.g. position 0 gives 16 dp and position 3 gives 0
    // dp.
    val leftPadding = if (position == 0) 16 else 0

    AndroidViewBinding(
        factory = { inflater, parent, attachToParent ->
            CardItemBinding.inflate(inflater, parent, attachToParent).also { binding ->
                MediaViewGeneratorRegistry.attach(binding.root, parent, true)
                if (isDarkMode) {
                    binding.root.setBackgroundColor(darkCardBackground.toArgb())
                    binding.header.titleText.setTextColor(darkTicketTitle.toArgb())
                    binding.header.valueText.setTextColor(darkTicketSubtitle.toArgb())
                    binding.header.subtitleText.setTextColor(darkTicketSubtitle.toArgb())
                    binding.root.setStrokeColor(darkTileStroke.toArgb())
                }
            }
        },
        modifier = modifier
            .padding(start = leftPadding.dp, end = 16.dp, top = 14.dp, bottom = 7.dp),
        onReset = {
            body.removeAllViews()
        },
        update = {
            // update runs again on every recomposition, so the media view of the last pass goes.
            body.removeAllViews()
            root.setOnClickListener { onItemClickListener.onItemClick(newsItem) }
            header.titleText.text = newsItem.provider
            header.valueText.text = newsItem.title
            header.subtitleText.text = newsItem.subtitle

            newsItem.media?.let { media ->
                val parent = when (val p = root.parent) {
                    is ViewGroup -> {
                        p
                    }
                    else -> {
                        // Without a ViewGroup parent the generator lookup cannot run, so the card
                        // shows only its header texts and the failure is logged with the item's id
                        // and media type.
                        val logMsg =
                            "NewsItemCard: root.parent is not a ViewGroup (type: ${media.type}, news item ID: ${newsItem.id}, title: ${newsItem.title})"
                        // The logger is called only when at least one logger is registered.
                        if (Logger.count() > 0) {
                            Logger.e(t = null, message = logMsg)
                        }
                        FirebaseCrashlytics.getInstance().log(logMsg)
                        return@let
                    }
                }
                // Matching uses exact class equality, so a subclass of a registered model class
                // finds no generator.
                val mediaViewGenerators = MediaViewGeneratorRegistry.using(parent, this.root)
                mediaViewGenerators
                    .firstOrNull { it.modelClass == media::class.java }

                    ?.let { viewGenerator ->
                        when (viewGenerator) {
                            is MapViewGenerator -> {
                                viewGenerator.setLoadSnapshot(false)
                            }
                            is DepartureViewGenerator -> {
                                // The departure view takes its data from the item's media, once
                                // the screen has a departure
                                departure?.let { newsItem.media = it }
                            }
                        }

                        // The view is built from the item's current media, which for departures
                        // may just have been replaced above.
                        val view = viewGenerator.createView(
                            data = newsItem,
                            onItemClickListener = onItemClickListener,
                            errorMessage = errorMessage
                        )
                        body.addView(view)

                        // On the first pass the snapshot is usually still null, so the map view
                        // appears without a marker until the effect delivers one.
                        if (viewGenerator is MapViewGenerator) {
                            snapshot.value?.let { snapshot ->
                                val bitmap = viewGenerator.createMarkerBitmap(
                                    R.string.map_marker_icon,
                                    ImageResources.mapPin
                                )

                                viewGenerator.drawMarkerOnSnapshot(
                                    snapshot,
                                    (newsItem.media as WienMediaMap).location.asLatLng(),
                                    bitmap
                                )
                            }
                        }


                    }
                    ?: run {
                        // A media type with no matching generator leaves the body empty and
                        // produces only an info log.
                        if (Logger.count() > 0) {
                            Logger.i(
                                t = null,
                                message = "No media view generator registered for class ${media::class.java} (type: ${media.type})"
                            )
                        }
                    }
            }
        }
    )
}

/**
 * Produces a static map image for a map news item and hands it to onSnapshot, keeping the
 * snapshotter alive until the effect is cancelled.
 */
@Composable
fun MapSnapshotLaunchedEffect(
    newsItem: NewsItem,
    onSnapshot: (MapSnapshot?) -> Unit
) {
    val context = LocalContext.current

    // Keyed on the item, so a different item cancels the running effect, which runs the finally
    // block below, and starts a new snapshot.
    LaunchedEffect(newsItem) {
        withContext(Dispatchers.Main) {
            // If the item changes or the card leaves within these 400 ms, cancellation ends the
            // effect before any snapshot is requested.
            delay(400)
            val latLng = (newsItem.media as WienMediaMap).location.asLatLng()

            // Requests a 480 by 300 image at pixel ratio 2, centred on the item's location at zoom
            // 16.5, without a logo.
            val snapshotterOptions =
                MapSnapshotter.Options(480, 300)
                    .withCameraPosition(
                        CameraPosition.Builder()
                            .target(latLng)
                            .zoom(16.5)
                            .build()
                    )
                    .withStyle(context.getString(R.string.map_snapshot_style_url))
                    .withLogo(false)
                    .withPixelRatio(2f)

            val snapshotter = MapSnapshotter(context, snapshotterOptions)

            snapshotter.start(
                object : MapSnapshotter.SnapshotReadyCallback {
                    // Once the snapshot is ready, it is passed on via the callback
                    override fun onSnapshotReady(snapshot: MapSnapshot) {
                        System.out.println(
                            "MapSnapshotter onSnapshotReady $snapshot"
                        )
                        onSnapshot(snapshot)
                    }
                },
                object : MapSnapshotter.ErrorHandler {
                    // Errors are only printed and onSnapshot is not called, so the card keeps its
                    // previous snapshot value, which is null on a first load.
                    override fun onError(error: String) {
                        System.out.println(
                            "MapSnapshotter onError"
                        )
                    }
                }
            )
            // A snapshot not yet delivered is dropped when the card leaves or shows another item.
            try {
                // Suspends until cancellation so the snapshotter stays referenced while it works.
                awaitCancellation()
            } finally {
                snapshotter.cancel()
            }
        }
    }
}
