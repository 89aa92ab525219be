// Stands in for the Google-Directions-Android routing client (published on JitPack only, not served
// here): execute() computes a straight-line route between the two waypoints at walking or driving
// speed and reports it to the listener at once.
package app.routing.directions

import android.location.Location
import com.google.android.gms.maps.model.LatLng

open class RoutingBase {
    /**
     * The library's modes also include biking and transit, and here each mode is only a speed.
     */
    enum class TravelMode(val metresPerMinute: Double) { WALKING(80.0), DRIVING(500.0) }
}

class RoutingException(message: String) : Exception(message)

interface RoutingListener {
    fun onRoutingFailure(ex: RoutingException)
    fun onRoutingStart()
    fun onRoutingSuccess(jRoutes: ArrayList<Route>?, shortestRouteIndex: Int)
    fun onRoutingCancelled()
}

class Segment(val instruction: String, val distance: Int)

class Route(val segments: List<Segment>, val duration: Int, val distance: Int)

class Routing private constructor(private val builder: Builder) : RoutingBase() {

    fun execute() {
        val listener = builder.listener ?: return
        listener.onRoutingStart()
        val from = builder.waypoints.getOrNull(0)
        val to = builder.waypoints.getOrNull(1)
        if (from == null || to == null) {
            listener.onRoutingFailure(RoutingException("Two waypoints are needed"))
            return
        }
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        val metres = result[0].toInt()
        val minutes = Math.ceil(metres / builder.travelMode.metresPerMinute).toInt()
        listener.onRoutingSuccess(arrayListOf(Route(listOf(Segment("$metres m", metres)), minutes, metres)), 0)
    }

    class Builder {
        var travelMode = TravelMode.WALKING
        var listener: RoutingListener? = null
        val waypoints = ArrayList<LatLng>()

        fun travelMode(mode: TravelMode) = apply { travelMode = mode }
        fun withListener(listener: RoutingListener) = apply { this.listener = listener }
        fun waypoints(vararg points: LatLng?) = apply { waypoints.addAll(points.filterNotNull()) }
        /**
         * Alternatives, key and language are ignored, while the library sends them with its
         * Directions request.
         */
        fun alternativeRoutes(alternativeRoutes: Boolean) = this
        fun key(key: String) = this
        fun language(language: String) = this
        fun build() = Routing(this)
    }
}
