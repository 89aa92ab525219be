package at.wien.live.ui.components.map

import Fc.b_2
import W9.i_2
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import at.wien.live.ui.MainActivity
import location.LocationProvider

class CurrentLocationProvider(
    private val fragment: MapFragment,
) : LocationProvider {
    private var cachedLocation: Location? = null
    /**
     * The location cached here wins over the search view model's current location.
     */
    override fun getLastLocation(): Location? =
        cachedLocation
            ?: fragment.peekSearchViewModel().currentLocation.value

    override fun requestLocation(): i_2<Location> {
        val hasFinePermission = ContextCompat.checkSelfPermission(
            getContext(),
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        val hasCoarsePermission = ContextCompat.checkSelfPermission(
            getContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED
        // Either fine or coarse permission is enough; with neither, the engine is never asked.
        if (!hasFinePermission && !hasCoarsePermission) {
            return i_2.e(
                Exception("Location permission not granted")
            )
        }
        return i_2.g { emitter ->
            fetchLastLocation(fragment, this, emitter)
        }
    }

    fun getCachedLocation(): Location? = cachedLocation

    fun setCachedLocation(location: Location) {
        cachedLocation = location
    }

    /**
     * Throws if the fragment is not attached to an activity.
     */
    override fun getContext(): Context = fragment.activity!!
}

// Asks the activity's location engine for the last known location and forwards it to the emitter
private fun fetchLastLocation(
    fragment: MapFragment,
    provider: CurrentLocationProvider,
    emitter: b_2<in Location>,
) {
    // The cast throws unless the host is MainActivity; with no locationEngine nothing is requested
    // and the emitter is never called.
    val activity = fragment.activity as MainActivity
    activity.locationEngine?.a(LastLocationCallback(emitter, provider))
}
