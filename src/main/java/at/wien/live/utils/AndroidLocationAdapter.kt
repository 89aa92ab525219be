/*
 * Moshi adapter that turns a Location into a two-key map and back; a missing key reads as 0.0.
 */
package at.wien.live.utils

import android.location.Location
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Reads and writes an android.location.Location as {"latitude":…, "longitude":…}.
 */
class AndroidLocationAdapter {

    @ToJson
    fun toJson(location: Location): Map<String, Double> =
        mapOf("latitude" to location.latitude, "longitude" to location.longitude)

    @FromJson
    fun fromJson(json: Map<String, Double>): Location = Location("").apply {
        latitude = json["latitude"] ?: 0.0
        longitude = json["longitude"] ?: 0.0
    }
}
