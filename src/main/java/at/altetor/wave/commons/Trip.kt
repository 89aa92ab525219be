package at.altetor.wave.commons

import java.io.Serializable
import java.util.Calendar

/**
 * One proposed public-transport connection, made of legs; passed to the route detail screen.
 */
class Trip(val id: String) : Serializable {
    var legs: ArrayList<TripLeg>? = null
    var index: Int = 0
    var start: Calendar? = null
    var end: Calendar? = null

    fun title(): String = "${legs?.firstOrNull()?.departureName ?: ""} - ${legs?.lastOrNull()?.arrivalName ?: ""}"
}
