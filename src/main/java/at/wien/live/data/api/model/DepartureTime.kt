/*
 * Planned time, real time and countdown are each nullable; a non-null timeReal marks a realtime
 * departure.
 */
package at.wien.live.data.api.model

import java.util.Date

data class DepartureTime(
    val timePlanned: Date?,
    val timeReal: Date?,
    val countdown: Int?
)
