/*
 * Handles Firebase Cloud Messaging callbacks. A new token is saved, and the stored channel
 * subscriptions are sent again under that token on a background coroutine. Each incoming message
 * becomes a system notification whose tap relaunches the app's launch activity with the message
 * url. The channelId serves both as the notification id and as the PendingIntent request code, so
 * messages on the same channel replace one another.
 */
package at.wien.live.utils

import android.app.PendingIntent
import android.content.Intent
import androidx.lifecycle.asFlow
import app.repository.ApiRepository
import app.repository.SettingsRepository
import app.ui.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Receives push tokens and push messages. Services are not covered by the activity callbacks, so it
 * injects itself.
 */
class FcmService : FirebaseMessagingService() {

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var apiRepository: ApiRepository

    override fun onCreate() {
        // Injection runs before super.onCreate so the repositories are set before any callback
        // reads them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /** Stores the token and registers the stored subscriptions again under it. */
    override fun onNewToken(token: String) {
        GlobalScope.launch {
            settingsRepository.setFcmToken(token)
            val channels = apiRepository.listChannels().asFlow().first().data
            // Channel 5's categories become a name-to-id map; for example, a category named X with
            // id 12 gives X to 12. A failed list or a missing channel 5 gives an empty map.
            val lineIds = channels?.find { it.id == 5 }?.categories?.associate { it.name to it.id } ?: emptyMap()
            // Waits for the first emission, so the coroutine lasts until the subscribe call
            // answers.
            apiRepository.subscribeChannels(settingsRepository.getFullChannelsInfo(lineIds), token, true).asFlow().first()
        }
    }

    /**
     * Shows the message as a notification, one per push channel; tapping it opens MainActivity with
     * the message's link in the "url" extra, which MainActivity follows as a deep link.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // A missing or non-numeric channelId becomes 0, so all such messages share one
        // notification slot.
        val id = data["channelId"]?.toIntOrNull() ?: 0
        val intent = packageManager.getLaunchIntentForPackage(packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("url", data["url"])
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same request
        // code, so the newest url wins. FLAG_IMMUTABLE stops the receiver from changing it.
        val pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        NotificationHelper(this).showNotificationWithIntent(
            remoteMessage.notification?.title ?: data["title"],
            remoteMessage.notification?.body ?: data["body"] ?: "",
            pendingIntent,
            id
        )
    }
}
