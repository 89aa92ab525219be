/*
 * Kotlin extension helpers for the UI layer: converting geometry to Android and Mapbox
 * coordinates, formatting distances, mapping API channels to token channels, joining bot
 * prediction templates and capitalising text. The LiveData helpers register an observeForever
 * observer that removes itself after its first accepted delivery, and observeOnceWithTimeout adds
 * a timed fallback that reports the current value. One white Paint is built at load and shared
 * through getWhitePaint.
 */
package app.ui

import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import at.wien.live.data.api.model.Channel
import at.wien.live.data.api.model.WienTokenChannel
import at.wien.live.data.api.model.poi.Geometry
import at.wien.live.data.api.model.prediction.WienBotActionPrediction
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Locale

private val whitePaint = Paint().apply { color = Color.WHITE }

fun Geometry.toLocation(): Location =
    Location("wave").apply {
        latitude = location.lat
        longitude = location.lng
    }

fun Geometry.toLatLng(): LatLng =
    LatLng(location.lat, location.lng)

/**
 * Despite the name, case sensitivity follows ignoreCase; returns true as soon as any item contains
 * query as a substring, and false for an empty array.
 */
fun Array<String>.containsIgnoreCase(query: String, ignoreCase: Boolean): Boolean {
    for (item in this) {
        if (item.contains(query, ignoreCase)) {
            return true
        }
    }
    return false
}

/**
 * Truncates to whole metres and switches to kilometres with one decimal only above 1000, e.g.
 * 1500.7f becomes 1500 and then "1,5 km", while exactly 1000 stays "1000 m"; a null receiver gives
 * null.
 */
fun Float?.formatAsDistance(): CharSequence? {
    return this?.toInt()?.let { distanceM ->
        return@let if (distanceM > 1000) {
            (distanceM.toDouble()/1000.0).formatKm()
        } else {
            "$distanceM m"
        }
    }
}

fun Double.formatKm(): String =
    String.format(Locale.GERMAN, "%.1f km", this)

/**
 * Falls back to "0" when getProperty yields null.
 */
fun Feature.getIdProperty() =
    getProperty("id")?.asString ?: "0"

fun List<Channel>.toWienTokenChannels(): List<WienTokenChannel> =
    map { it.id }.map { id -> WienTokenChannel(id) }

fun List<Int>.toWienTokenChannelsFromIds(): List<WienTokenChannel> =
    map { WienTokenChannel(it) }

/**
 * The observer stays registered until a non-null value arrives, then detaches itself.
 */
fun <T: Any> LiveData<T>.observeOnceNonNull(observer: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            if (value != null) {
                observer(value)
                removeObserver(this)
            }
        }
    })
}

fun <T: Any?> LiveData<T>.observeOnce(observer: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            observer(value)
            removeObserver(this)
        }
    })
}
/**
 * Suspends for the full timeoutMs even when a value arrives early; the observer gets (value,
 * false) on delivery or (current value, true) after the timeout, never both.
 */
suspend fun <T: Any?> LiveData<T>.observeOnceWithTimeout(timeoutMs: Long, observer: (T?, Boolean) -> Unit) {
    var observedObject = false
    val observerWrapper = object : Observer<T> {
        override fun onChanged(value: T) {
            if(Timber.treeCount>0) Timber.d("observeOnceWithTimeout Observer.onChanged - " + value)
            observedObject = true
            observer(value, false)
            removeObserver(this)
        }
    }
    observeForever(observerWrapper)
    // The removal and the fallback call run on the main thread, where LiveData requires observers
    // to be removed.
    withContext(Dispatchers.Main) {
        delay(timeoutMs)
        removeObserver(observerWrapper)
        if (!observedObject) {
            if(Timber.treeCount>0) Timber.d("observeOnceWithTimeout timeout - got no observed object")
            observer(this@observeOnceWithTimeout.value, true)
        } else {
            if(Timber.treeCount>0) Timber.d("observeOnceWithTimeout timeout - got observed object before timeout")
        }
    }
}

fun Channel.toWienTokenChannelId(): WienTokenChannel =
    WienTokenChannel(this.id)

fun Channel.toWienTokenChannelWithCategories(): WienTokenChannel? {
    if (categories.isEmpty()) return null
    return WienTokenChannel(
        id = this.id,
        categories = this.categories.map { WienTokenChannel(it.id) }
    )
}

/**
 * The chosen channel has categories, so the conversion below does not return null here.
 */
fun List<Channel>.firstChannelWithCategories(): WienTokenChannel? {
    val channel = this.firstOrNull { it.categories.isNotEmpty() } ?: return null
    return channel.toWienTokenChannelWithCategories()
}

/**
 * Empty after the last action with a non-empty template, so the joined text has no trailing blank
 * lines.
 */
private fun predictionSeparator(actions: List<WienBotActionPrediction>, action: WienBotActionPrediction) =
    if (actions.last { !it.template.isNullOrEmpty() } == action) "" else "\n\n"

/**
 * Templates "A", null, "B" yield "A\n\nB"; empty or null templates are skipped without a
 * separator.
 */
fun List<WienBotActionPrediction>.joinPredictionTemplates() = buildString {
    for (action in this@joinPredictionTemplates) {
        if (!action.template.isNullOrEmpty()) {
            append(action.template)
            append(predictionSeparator(this@joinPredictionTemplates, action))
        }
    }
}

fun <T> List<T>.plusOrReplace(element: T): List<T> {
    return toMutableList().apply {
        addOrReplace(element)
    }
}

/**
 * Matches by equals: replaces the first equal element in place, otherwise appends; plusOrReplace
 * does the same on a copy.
 */
fun <T> MutableList<T>.addOrReplace(element: T) {
    val index = indexOf(element)
    if (index == -1) {
        add(element)
    } else {
        set(index, element)
    }
}

fun getWhitePaint(): Paint = whitePaint

fun String.capitalizeFirst(): String = replaceFirstChar { it.uppercase() }

/**
 * Splits on single spaces, so runs of spaces survive, e.g. "a  b" becomes "A  B".
 */
fun String.capitalizeWords(): String = split(" ").joinToString(" ") { it.capitalizeFirst() }
