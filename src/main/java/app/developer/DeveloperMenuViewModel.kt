/*
 * Holds the developer menu's screen state in one StateFlow, and every method changes it by copying
 * the current DeveloperUiState. Construction fills in device info right away and the member
 * numbers a little later from a coroutine. init(message) then adds the message, the push token
 * once it arrives, and the news URL built from the stored API URL. updateBaseUrl can be called
 * again later to rebuild only that URL from another base.
 */
package app.developer

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.developer.state.DeveloperDeviceInfo
import app.developer.state.DeveloperUiState
import logging.Logger
import app.network.BackendSettings
import app.repository.ApiRepository
import app.repository.SettingsRepository
import app.ui.buildNewsUrl
import at.wien.live.App
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DeveloperMenuViewModel(
    private val settingsRepository: SettingsRepository,
    private val apiRepository: ApiRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        DeveloperUiState.initial()
    )
    val uiState: StateFlow<DeveloperUiState> = _uiState.asStateFlow()

    init {
        // The debug message is only logged when the Logger has at least one handler.
        if (Logger.handlerCount() > 0) {
            Logger.d(null, "DeveloperMenuViewModel init")
        }
        // The member numbers are read in a coroutine, so they may arrive after the device info.
        // Because update copies whatever state is current at that moment, neither write erases the
        // other.
        viewModelScope.launch {
            val memberNumber = settingsRepository.getMemberNumber()
            // This reads the current value once, so later changes to the library member number are
            // not reflected here.
            val memberNumberLibrary = settingsRepository.getMemberNumberLibraryLive().value
            _uiState.update { currentState -> currentState.copy(
                memberNumber = memberNumber,
                memberNumberLibrary = memberNumberLibrary,
            )}
        }
        populateDeviceInfo()
    }

    /**
     * The result may be null, and it is stored in baseUrl as it is. The endpoint path and query
     * parameters always come from apiRepository, so only the base changes between calls.
     */
    private fun resolveBaseUrl(wienCmsBaseHttpUrl: String): String? {
        return buildNewsUrl(
            wienCmsBaseHttpUrl = wienCmsBaseHttpUrl,
            newsEndpointPath = apiRepository.endpointPath,
            newsParamMap = apiRepository.queryParams
        )
    }

    private fun populateDeviceInfo() {
        // The version name, version code and application id are fixed literals rather than values
        // read from the installed package. The OS and device fields come from Build.
        _uiState.update { currentState ->
            currentState.copy(
                deviceInfo = DeveloperDeviceInfo(
                    appVersionName = "5.0.4",
                    appVersionCode = 3145,
                    applicationId = "org.example.app",
                    osVersion = Build.VERSION.RELEASE,
                    osApiLevel = Build.VERSION.SDK_INT,
                    manufacturer = Build.MANUFACTURER,
                    model = Build.MODEL
                )
            )
        }
    }

    /**
     * Shows the message, the push token and the news URL built from the stored API URL, which
     * is the CMS base URL the app uses.
     */
    fun init(message: String) {
        _uiState.update { it.copy(message = message) }
        // The token arrives asynchronously through a success listener. If the request fails, no
        // listener runs and firebaseToken keeps its earlier value.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            _uiState.update { it.copy(firebaseToken = token) }
        }
        // The base passed in is the stored API URL after BackendSettings.onOrigin.
        updateBaseUrl(BackendSettings.onOrigin(App.apiPrefs.getApiUrl()))
    }

    fun updateBaseUrl(wienCmsBaseHttpUrl: String) {
        if (Logger.handlerCount() > 0) {
            Logger.d(null, "loadNewsUrl")
        }
        _uiState.update { currentState ->
            currentState.copy(baseUrl = resolveBaseUrl(wienCmsBaseHttpUrl))
        }
    }
}
