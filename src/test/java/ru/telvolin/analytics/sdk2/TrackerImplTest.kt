package ru.telvolin.analytics.sdk2

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.telvolin.analytics.sdk2.tracker.service.TrackerBoundService
import ru.telvolin.analytics.sdk2.tracker.service.TrackerMessageBinder

@RunWith(RobolectricTestRunner::class)
class TrackerImplTest {

    @Test
    fun aLightTrackerBindsToTheTrackerServiceAndForwardsItsEvents() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TrackerBoundService::class.java), TrackerMessageBinder())
        val names = mutableListOf<String?>()
        TrackerRegistry.messenger = Messenger(Handler(Looper.getMainLooper()) { names += it.data.getString("KEY_EVENT_NAME"); true })
        try {
            val tracker = TrackerImpl(AppContextProvider(app))
            shadowOf(Looper.getMainLooper()).idle()
            tracker.track("tap")
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("tap"), names)
        } finally {
            TrackerRegistry.messenger = null
        }
    }
}
