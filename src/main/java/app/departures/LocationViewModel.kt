/*
 * Passes location and error state between observers and a shared LocationState repository. The
 * properties mirror the repository's LiveData, and each update method writes back into it from a
 * coroutine on viewModelScope's main dispatcher.
 */
package app.departures

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.repository.LocationState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationViewModel(
    private val locationRepository: LocationState
) : ViewModel() {
    
    /**
     * emitSource forwards every value the repository holds, and the cast only narrows the declared
     * type.
     */
    val lastLocation: LiveData<Location> = liveData {
        @Suppress("UNCHECKED_CAST")
        emitSource(locationRepository.locationLiveData as LiveData<Location>)
    }

    val locationError: LiveData<String> = liveData {
        emitSource(locationRepository.errorMessage)
    }

    /**
     * A non-null location clears any earlier error first, while null is still stored and leaves
     * the error as it was.
     */
    fun updateLocation(location: Location?): Job = viewModelScope.launch {
        if (location != null) {
            updateLocationError(null)
        }
        locationRepository.locationLiveData.value = location
    }

    fun updateLocationError(message: String?): Job = viewModelScope.launch {
        locationRepository.errorMessage.value = message
    }

    fun updateLocationPermission(isGranted: Boolean): Job = viewModelScope.launch {
        // A denied permission stores a fixed explanatory message, and a granted one clears the
        // error.
        locationRepository.errorMessage.value = if (isGranted) null else "Ortungsdaten werden verwendet um Ihnen Abfahrtszeiten und Nachrichten aus der Umgebung anzeigen zu können."
    }
}
