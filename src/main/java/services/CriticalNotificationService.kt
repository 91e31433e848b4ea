/*
 * Runs a short-lived foreground service that shows a notification built from intent extras and
 * then stops itself after a fixed timeout. Each start with an intent posts under a fresh id and
 * schedules a delayed stop. Destroying the service cancels the stored job and removes the
 * notification.
 */
package services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.state.BackgroundLauncher
import notifications.buildNotification
import app.ui.NotificationIds
import kotlin.time.Duration.Companion.seconds

class CriticalNotificationService : Service() {
    var job: Job? = null

    companion object {
        /**
         * Time from showing the notification to calling stopSelf.
         */
        val timeout = 3.seconds
        @JvmField
        val retryDelays = longArrayOf(0, 300, 300, 300)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent shows nothing and schedules no stop.
        if (intent != null) {
            // The shared atomic counter gives each start a distinct notification id.
            val id = NotificationIds.nextId.incrementAndGet()
            startForeground(
                id,
                buildNotification(
                    notificationId = intent.getStringExtra("notification-id"),
                    actionUrl = intent.getStringExtra("action-url"),
                    title = intent.getStringExtra("title") ?: "",
                    body = intent.getStringExtra("body") ?: "",
                    imageResource = intent.getIntExtra("icon", -1),
                    iconColor = intent.getIntExtra("icon-color", 0),
                    backgroundColor = intent.getIntExtra("background-color", 0)
                )
            )

            // This overwrites any earlier job reference, so onDestroy cancels only the latest
            // timer.
            job = BackgroundLauncher.launch {
                delay(timeout)
                stopSelf()
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }
}
