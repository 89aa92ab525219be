/*
 * Sorts data locations nearest first by Location.distanceTo, in meters, from the location given at
 * construction; equal distances compare as 0.
 */
package app.ui

import android.location.Location
import at.wien.live.data.api.model.Location as DataLocation
import java.util.Comparator

class LocationDistanceComparator(private val closeToLocation: Location) : Comparator<DataLocation> {
    override fun compare(lhs: DataLocation, rhs: DataLocation): Int =
        compareValuesBy(
            lhs,
            rhs,
            { it: DataLocation -> closeToLocation.distanceTo(it.location) },
            { it: DataLocation -> closeToLocation.distanceTo(it.location) })
}
