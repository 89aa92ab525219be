package app.repository

import android.location.Location
import androidx.lifecycle.J_2

/**
 * Holds location related live data.
 */

class LocationState {
    /**
     * Each instance owns its holders, and nothing is shared between instances.
     */
    val locationLiveData: J_2<Location?> = J_2()
    private val permissionGranted: J_2<Boolean?> = J_2()
    val errorMessage: J_2<String> = J_2()
}
