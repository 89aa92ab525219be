package routedetail

import android.os.Bundle
import at.altetor.wave.commons.Trip

/**
 * The route detail screen's argument (the navigation graph's trip).
 */
data class RouteDetailArgs(
    val trip: Trip? = null,
) {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): RouteDetailArgs = RouteDetailArgs(bundle.getSerializable("trip") as Trip?)
    }
}
