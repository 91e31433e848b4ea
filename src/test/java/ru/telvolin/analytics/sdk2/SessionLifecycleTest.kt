package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.telvolin.analytics.sdk2.publicapi.config.MtsAnalyticsConfig

@RunWith(RobolectricTestRunner::class)
class SessionLifecycleTest {

    private var clock = 1_000_000L
    private val foreground = MutableStateFlow(true)
    private val config = MtsAnalyticsConfig(flowId = "0b7c3b52-3c0e-4a4e-9a53-2d0f6c1f2a11").toSdkConfig()
    private val repository = SessionRepositoryImpl(
        object : SystemCurrentTimeSource { override fun now() = clock },
        object : StateHolder {
            override fun stateFlow() = MutableStateFlow(config)
            override fun update(newConfig: SdkConfig) {}
        },
        object : SendingFlagProvider {
            override val isEnabled: Boolean get() = foreground.value
            override val enabledFlow = foreground
        },
        SessionInMemory(),
    )

    @Test
    fun aSessionLastsThroughShortBackgroundStaysAndEndsAfterTheBackgroundTimeout() = runBlocking {
        val first = repository.getOrCreateSession(forEvent = true, system = false)
        assertEquals(1L, first.sessionCountForDevice)
        assertEquals(1L, repository.getOrCreateSession(forEvent = true, system = false).eventIndexInSession - first.eventIndexInSession)

        repository.setForeground(false)
        clock += (config.backgroundTimeout - 1) * 1000L
        repository.setForeground(true)
        assertEquals(first.sessionId, repository.getOrCreateSession(forEvent = true, system = false).sessionId)

        repository.setForeground(false)
        clock += (config.backgroundTimeout + 1) * 1000L
        val next = repository.getOrCreateSession(forEvent = true, system = false)
        assertNotEquals(first.sessionId, next.sessionId)
        assertEquals(2L, next.sessionCountForDevice)
    }
}
