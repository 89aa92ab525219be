/*
 * Fixed Location named "Wave" with set coordinates, plus a null NO_VALUE.
 */
package app.wien.core

import android.location.Location

object WaveLocations {
    val NO_VALUE = null
    val WAVE_LOCATION: Location = Location("Wave").apply {
        latitude = 48.206619
        longitude = 16.354168
    }
}
