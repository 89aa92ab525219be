package at.altetor.wave.commons

import java.io.Serializable
import java.util.Calendar

/**
 * One ride or walk of a trip, from departure point to arrival point.
 */
class TripLeg(val tripId: String) : Serializable {
    var line: String? = null
    var index: Int = 0
    var destination: String? = null
    var departureLatitude: Double = 0.0
    var departureLongitude: Double = 0.0
    var departureTime: Calendar? = null
    var departureName: String? = null
    var arrivalLatitude: Double = 0.0
    var arrivalLongitude: Double = 0.0
    var arrivalTime: Calendar? = null
    var arrivalName: String? = null
}
