/*
 * Groups mutable LiveData holders for the device location, a permission flag and an error message,
 * which other code observes or sets.
 */
package app.repository

import android.location.Location
import androidx.lifecycle.MutableLiveData

/**
 * Holds location related live data.
 */

class LocationState {
    val locationLiveData: MutableLiveData<Location?> = MutableLiveData()
    private val permissionGranted: MutableLiveData<Boolean?> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
}
