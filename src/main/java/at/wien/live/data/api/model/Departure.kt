/*
 * Pairs a departure's times with an optional vehicle; it counts as realtime only when timeReal is
 * present.
 */
package at.wien.live.data.api.model

data class Departure(
    val departureTime: DepartureTime,
    val vehicle: Vehicle?
) {
    fun isRealtime(): Boolean {
        return departureTime.timeReal != null
    }
}
