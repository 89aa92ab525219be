package app.home

import android.location.Location

internal object LocationPresenceCheck : (Location?, Location?) -> Boolean {
    override fun invoke(userLocation: Location?, mapLocation: Location?): Boolean {
        val user = userLocation
        val map = mapLocation
        // False only when the user location is null while a map location exists.
        return if (user != null || map == null) true else false
    }
}
