package at.wien.live.ui.components.home

import at.wien.live.data.api.model.NewsCategory
import at.wien.live.data.api.model.Resource
import at.wien.live.data.api.model.WienMediaDeparture
import kotlinx.collections.immutable.ImmutableList
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits Unit after [start] and then again after every [period].
 */
fun tickerFlow(
    period: Duration,
    start: Duration = Duration.ZERO
): Flow<Unit> = flow {
    // Never completes on its own and stops only when the collector is cancelled. With start zero
    // the first Unit is emitted at once.
    delay(start); while (true) { emit(Unit); delay(period) }
}

/**
 * Extension function to check if the Resource has departure data.
 * Returns true if the resource is successful and its data contains at least one item with WienMediaDeparture type
 */
fun Resource<ImmutableList<NewsCategory>>?.hasDepartureData(): Boolean =
    this != null && status == Resource.Status.SUCCESS &&
            data?.hasDepartureTable() == true

/**
 * Extension function to check if the data list contains media with Departure Data.
 * Returns true if exists at least one item with WienMediaDeparture type
 */
fun List<NewsCategory>.hasDepartureTable(): Boolean {
    // Stops at the first category holding departure media. An empty list yields false.
    var hasDeparture = false
    for (category in this) {
        if (category.items.any { it.media is WienMediaDeparture }) {
            hasDeparture = true
            break
        }
    }
    // Writes the result to standard output on every call.
    println(" has departure table $hasDeparture")
    return hasDeparture
}
