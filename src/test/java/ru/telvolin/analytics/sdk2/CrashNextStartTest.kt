package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

@RunWith(RobolectricTestRunner::class)
class CrashNextStartTest {

    @Test
    fun anUncaughtCrashIsKeptOnDiskAndBecomesAnErrorEventOnTheNextStart() {
        val context = AppContextProvider(RuntimeEnvironment.getApplication())
        val config = MtsAnalyticsConfig(flowId = "0b7c3b52-3c0e-4a4e-9a53-2d0f6c1f2a11").toSdkConfig()
        val configProvider = object : StateHolder {
            override fun stateFlow() = MutableStateFlow(config)
            override fun update(newConfig: SdkConfig) {}
        }
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        var passedOn: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        val crashes = UncaughtExceptionsDataSourceImpl(context, SystemCurrentTimeSourceImpl(), configProvider)
        val crash = IllegalStateException("checkout failed")
        crashes.start()
        try {
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        } finally {
            crashes.stop()
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        // The app's own handler still gets the crash after it is written down.
        assertSame(crash, passedOn)

        // The next start reads the kept report and maps it to the event that is sent.
        val reports = CrashFileManager(context, SystemCurrentTimeSourceImpl()).filterItems(config)!!
        val event = CrashEventMapper.buildEvents(reports.map { it to null }, null).single().mmEvent
        assertEquals("error_tracking", event.event)
        assertEquals("error", event.eventType)
        assertTrue(event.stackTrace, event.stackTrace.contains("checkout failed"))
    }

    @Test
    fun aNativeCrashPairedWithItsSessionEventIsSentAsANativeCrash() {
        val report = CrashReport(
            type = CrashReport.CrashType.NATIVE_CRASH, timestamp = 1_700_000_000_000L, processId = 1,
            sessionId = "s1", deviceSessionCount = 1, rawData = "signal 11", fileName = "exit_1",
        )
        val session = InternalEvent(meta = InternalMeta(session = InternalMetaSession(sid = "s1")))
        val event = CrashEventMapper.buildEvents(listOf(report to session), null).single().mmEvent
        assertEquals("error_tracking", event.event)
        assertEquals("native_crash", event.eventType)
    }
}
