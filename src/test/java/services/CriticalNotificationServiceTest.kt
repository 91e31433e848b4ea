package services

import android.app.Notification
import app.ui.AppContext
import app.ui.CriticalNotificationJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.telvolin.app.R
import unnamed.ServiceLocator

/** A critical notification: the job starts the service, which shows it in the foreground and stops after its timeout. */
@RunWith(RobolectricTestRunner::class)
class CriticalNotificationServiceTest {
    @Test
    fun theServiceShowsTheNotificationInTheForegroundThenStops() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.context = app
        val job = CriticalNotificationJob("n1", "/notifications", "Авария", "Сервер недоступен", R.drawable.push_notification_icon, null, null, null, 0)
        @Suppress("UNCHECKED_CAST")
        runBlocking { (job as suspend (ServiceLocator) -> Any?)(ServiceLocator()) }
        val intent = shadowOf(app).nextStartedService
        assertEquals("n1", intent.getStringExtra("notification-id"))
        val service = Robolectric.buildService(CriticalNotificationService::class.java, intent).create().startCommand(0, 1).get()
        val shown = shadowOf(service).lastForegroundNotification
        assertEquals("Авария", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("critical-channel", shown.channelId)
        Thread.sleep(3_500)
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
