package at.wien.live.ui.components.map

import android.location.Location
import app.ui.toLocation
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.x_2

private class LocationCameraCallback(
    private val map: x_2?,
    private val fragment: MapFragment,
    private val ignorePoi: Boolean,
) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        moveCameraToLocation(location)
    }

    // A selected POI takes precedence over the user's location unless ignored
    private fun moveCameraToLocation(location: Location?) {
        // Uses the fragment's map when none was passed; location is enabled only if some map is
        // found.
        val mapInstance = map ?: fragment.peekMapboxMap()?.w()
        mapInstance?.let { fragment.peekEnableLocation(it) }
        if (fragment.peekMapViewModel().selectedPoi.value != null && !ignorePoi) {
            // Requires the selected POI to carry a geometry, otherwise this throws.
            val loc = fragment.peekMapViewModel().selectedPoi.value!!.geometry!!.toLocation()
            fragment.peekMapboxMap()?.h(
                CameraUpdateFactory.newLatLngZoom(LatLng(loc.latitude, loc.longitude), 14.0)
            )
        } else {
            // A null location leaves the camera where it is; both branches use zoom 14.0.
            location?.let {
                fragment.peekMapboxMap()
                    ?.h(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 14.0))
            }
        }
    }
}
