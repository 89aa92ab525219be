/*
 * Connects the settings screen to the settings and auth repositories. Setters launch repository
 * writes in `viewModelScope`, so the work is cancelled when the ViewModel is cleared. Getters
 * return `liveData` builders that read the repository once and emit that value to observers.
 */
package app.pushsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.repository.FirebaseAuthRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.launch

class SettingsViewModel(private val settingsRepository: SettingsRepository, private val firebaseAuthRepository: FirebaseAuthRepository) :
    ViewModel() {

    fun setTermsOfServiceAccepted(value: Boolean) = viewModelScope.launch {
        settingsRepository.setTermsOfServiceAccepted(value)
    }

    fun setWienAddressPreference(value: Boolean) = viewModelScope.launch {
        settingsRepository.setWienAddressPreference(value)
    }

    /**
     * Each call builds a new LiveData, so calling the method again reads the repository again.
     */
    fun getTermsOfServiceAccepted() = liveData {
        emit(settingsRepository.getTermsOfServiceAccepted())
    }

    fun getWienAddressPreference() = liveData {
        emit(settingsRepository.getWienAddressPreference())
    }

    /**
     * The user's preferences are deleted before the unsubscribe. If the deletion throws, the
     * unsubscribe is skipped, and either failure is emitted as `Result.failure` rather than
     * thrown.
     */
    fun unsubscribeAllPushChannels() = liveData {

        try {
            firebaseAuthRepository.deleteCurrentUserPreferences()
            settingsRepository.unsubscribeAllPushChannels()
            emit(Result.success(Unit))
        } catch (e: Exception) {
            emit(Result.failure(e))
        }
    }

    val termsAcceptedState = MutableLiveData<Boolean>()
    private val memberNumberLive: LiveData<String> = settingsRepository.memberNumberLive

}
