package ru.telvolin.analytics.sdk2

import activities.StartCommand
import analytics.receiver.AnalyticsReceiver
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk2.proto.ListMessageRequest
import startup.ReleaseServices

// The app starts the SDK at launch, and each screen that its navigation shows goes to the collector as a screen view.
@RunWith(RobolectricTestRunner::class)
class AppScreenViewsTest {
    @Test
    fun screensOpenedFromTheStartReachTheCollectorAsScreenViews() {
        val activity = StartCommand.launchMain()
        while (ReleaseServices.startedFor !== RuntimeEnvironment.getApplication()) StartCommand.idle(100)
        val receiver = AnalyticsReceiver.start()
        receiver.clear()
        StartCommand.perform(activity, "route:/notifications")
        StartCommand.perform(activity, "route:/about-app")

        // The app's flow (ReleaseServices' default): its batches, read back as the SDK's messages.
        val flowId = UUID.nameUUIDFromBytes(activity.packageName.toByteArray()).toString()
        fun screens() = receiver.batches(flowId)
            .flatMap { ListMessageRequest.parseFrom(it.body).messageRequestList }
            .filter { it.mmEvent.maEventType == "screenview" }.map { it.mmEvent.maTitle }
        val end = System.currentTimeMillis() + 20_000
        while (!screens().containsAll(listOf("/notifications", "/about-app")) && System.currentTimeMillis() < end) StartCommand.idle(200)
        assertTrue(screens().toString(), screens().containsAll(listOf("/notifications", "/about-app")))
    }
}
