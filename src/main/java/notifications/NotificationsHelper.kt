package notifications

import android.Manifest
import android.os.Build
import at.wien.live.ui.components.notification_settings.NotificationSettingsFragment

/**
 * Asks for the notification permission, which Android 13 and later require to show push messages.
 */
object NotificationsHelper {
    fun requestNotificationPermission(fragment: NotificationSettingsFragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
