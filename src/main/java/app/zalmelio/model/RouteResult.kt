package app.zalmelio.model

import at.altetor.wave.commons.Trip

/**
 * The public-transport routes of one answer: the average and shortest duration in minutes, the
 * steps of the first route and every proposed trip.
 */
data class RouteResult(
    val tripId: String,
    val durationMinutes: Int,
    val shortestMinutes: Int,
    val type: String,
    val steps: List<RouteStep>?,
    val trips: List<Trip>
)
