/*
 * Predicate that returns true when a user location is known or no map location exists, and false
 * only when the map location is set without a user location.
 */
package app.home

import android.location.Location

internal object LocationPresenceCheck : (Location?, Location?) -> Boolean {
    override fun invoke(userLocation: Location?, mapLocation: Location?): Boolean {
        return userLocation != null || mapLocation == null
    }
}
