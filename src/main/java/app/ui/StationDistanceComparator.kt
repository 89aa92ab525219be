/*
 * Sorts stations nearest first by meters from the given location; a station without a location
 * counts as 500000 meters, so it follows any closer station.
 */
package app.ui

import android.location.Location
import at.wien.live.data.api.model.Station
import java.util.Comparator

class StationDistanceComparator(private val closeToLocation: Location) : Comparator<Station> {
    override fun compare(lhs: Station, rhs: Station): Int =
        compareValuesBy(
            lhs,
            rhs,
            { it: Station -> it.location?.let { loc -> closeToLocation.distanceTo(loc) } ?: 500000f },
            { it: Station -> it.location?.let { loc -> closeToLocation.distanceTo(loc) } ?: 500000f }
        )
}
