/*
 * Posts auto-cancelling, high-priority notifications with the default notification sound, with or
 * without a tap action. Each post builds the notification, then on Android O and later registers
 * the channel named by R.string.channelId, reusing and updating an existing one, and finally calls
 * notify. A null title falls back to R.string.defaultTitle.
 */
package app.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat.getSystemService
import app.wien.core.IconResources
import app.wien.core.R

class NotificationHelper(private val context: Context) {

  /**
   * The builder's channel id must be the same string createChannel registers; on O and later the
   * channel's IMPORTANCE_DEFAULT governs rather than PRIORITY_HIGH.
   */
  private fun createBuilder() =
    NotificationCompat.Builder(context, context.getString(R.string.channelId))
      .setSmallIcon(IconResources.notificationIcon)
      .setAutoCancel(true)
      .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      .setPriority(NotificationCompat.PRIORITY_HIGH)
      .setCategory(Notification.CATEGORY_SOCIAL)

  private fun buildNotification(title: String, text: String) =
    createBuilder()
      .setContentTitle(title)
      .setContentText(text)
      .build()

  // Reuses and updates an existing channel, otherwise creates a new one
  private fun createChannel(): NotificationChannel =
    context.getString(R.string.channelId).let { channelId ->
      val channel =
        getSystemService(
          context,
          NotificationManager::class.java
        )?.getNotificationChannel(channelId)
      // Changes to the fetched channel take effect only once the caller passes it to
      // createNotificationChannel; a null NotificationManager also leads to a fresh channel.
      if (channel != null) {
        channel.name = context.getString(R.string.channelName)
        channel.setShowBadge(false)
        channel.importance = IMPORTANCE_DEFAULT
        channel
      } else {
        NotificationChannel(
          channelId,
          context.getString(R.string.channelName),
          IMPORTANCE_DEFAULT
        ).apply {
          setShowBadge(false)
        }
      }
    }

  private fun buildNotificationWithIntent(
    title: String,
    text: String,
    intent: PendingIntent
  ) = createBuilder()
    .setContentTitle(title)
    .setContentText(text)
    .setContentIntent(intent)
    .build()

  /**
   * Posting again with the same id replaces the earlier notification instead of adding another.
   */
  fun showNotification(title: String?, text: String, id: Int) {
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notificationTitle = title ?: context.getString(R.string.defaultTitle)
    val notification =
      buildNotification(notificationTitle, text)
    // NotificationChannel exists only from API 26, so older devices skip createChannel entirely.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      val channel = createChannel()
      notificationManager.createNotificationChannel(channel)
    }
    notificationManager.notify(id, notification)
  }

  /**
   * Same flow as showNotification; tapping runs pendingIntent, and setAutoCancel removes the
   * notification afterwards.
   */
  fun showNotificationWithIntent(
    title: String?,
    text: String,
    pendingIntent: PendingIntent,
    id: Int
  ) {
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notificationTitle = title ?: context.getString(R.string.defaultTitle)
    val notification =
      buildNotificationWithIntent(
        notificationTitle,
        text,
        pendingIntent
      )
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      val channel = createChannel()
      notificationManager.createNotificationChannel(channel)
    }
    notificationManager.notify(id, notification)
  }
}
