@file:JvmName("Notifications")

package notifications

import activities.MainActivity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.ui.AppContext

/**
 * A notification that opens actionUrl in the app when tapped. Critical ones (the default, as the
 * critical-notification service shows them) go to their own channel, which may sound through Do
 * Not Disturb, at the highest priority.
 */
@JvmOverloads
fun buildNotification(
    notificationId: String?,
    actionUrl: String?,
    title: String,
    body: String,
    imageResource: Int,
    iconColor: Int?,
    backgroundColor: Int?,
    critical: Boolean = true,
): Notification {
    val context = AppContext.context
    val channelId = if (critical) "critical-channel" else "default-channel"
    if (critical && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(channelId, "Важные уведомления", NotificationManager.IMPORTANCE_HIGH)
        channel.setBypassDnd(true)
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl.orEmpty()), context, MainActivity::class.java)
    // One id per notification, so a tap opens the link of the notification that was tapped.
    val contentIntent = PendingIntent.getActivity(
        context,
        (notificationId ?: actionUrl).hashCode(),
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
    val builder = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(imageResource)
        .setContentTitle(title)
        .setContentText(body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setAutoCancel(true)
        .setContentIntent(contentIntent)
    (backgroundColor ?: iconColor)?.let { builder.setColor(it) }
    if (backgroundColor != null) builder.setColorized(true)
    if (critical) {
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        builder.setCategory(NotificationCompat.CATEGORY_ALARM)
    }
    return builder.build()
}
