package at.wien.live.utils

import app.repository.SettingsRepository
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Receives push tokens. Services are not covered by the activity callbacks, so it injects itself.
 */
class FcmService : FirebaseMessagingService() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        GlobalScope.launch { settingsRepository.setFcmToken(token) }
    }
}
