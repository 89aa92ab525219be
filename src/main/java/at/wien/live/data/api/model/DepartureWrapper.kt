/*
 * Wraps a departure list that may be null, which is distinct from empty.
 */
package at.wien.live.data.api.model

data class DepartureWrapper(
    val departure: List<Departure>?
)
