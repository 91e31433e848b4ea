/*
 * Keeps the current analytics Session in a StateFlow and decides whether to reuse it or start a
 * new one. getOrCreateSession and setForeground change it under one mutex and emit the result, so
 * observers of observeConfig see each change. Starting a session raises a per-device counter
 * stored through the session data source. It also clears the per-session deeplink counters that
 * findIdByKey increments and reads.
 */
package ru.telvolin.analytics.sdk2

import android.os.Process
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk2.logger.Logger
import java.util.concurrent.ConcurrentHashMap

class SessionRepositoryImpl(
    private val elapsedTimeSource: SystemCurrentTimeSource,
    private val configProvider: StateHolder,
    private val lifecycle: SendingFlagProvider,
    private val sessionDao: SessionDataSource,
) : ConfigStore {

    /**
     * Null until the first getOrCreateSession call, and setForeground does nothing while it is
     * null.
     */
    private val mutableSessionState = MutableStateFlow<Session?>(null)
    private val sessionState: StateFlow<Session?> = mutableSessionState.asStateFlow()
    /**
     * Serialises the read-modify-emit steps of setForeground and getOrCreateSession, and
     * findIdByKey does not take it.
     */
    private val mutex = Mutex()

    /**
     * 1 Level: SessionId, 2 Level: (DeeplinkRoute, Counter)
     */
    private val deeplinkCounters = MutableStateFlow(ConcurrentHashMap<String, MutableMap<String, Int>>())

    override fun observeConfig(): StateFlow<Session?> {
        return sessionState
    }

    override suspend fun setForeground(isForeground: Boolean): Unit = mutex.withLock {
        mutableSessionState.value?.let { session ->
            val newSession = if (isForeground) {
                session.copy(
                    isForeground = true,
                )
            } else {
                // Each move to the background adds one to backgroundCount and copies that value
                // into sessionActivationsCount, so a count of 2 becomes 3 in both fields.
                val timeNow = elapsedTimeSource.now()
                val bgCount = session.backgroundCount + 1
                session.copy(
                    isForeground = false,
                    backgroundCount = bgCount,
                    backgroundTimeStart = timeNow,
                    sessionActivationsCount = bgCount,
                )
            }
            mutableSessionState.emit(newSession)
        }
    }

    override suspend fun getOrCreateSession(forEvent: Boolean, system: Boolean): Session = mutex.withLock {
        Logger.v(TAG, "[${Process.myPid()}] Get or create, forEvent:$forEvent, system:$system")
        var shouldNotify = false
        // An existing session that is still valid is reused, otherwise a new one is started
        val session = mutableSessionState.value?.takeIf { shouldCloseSession(it) }?.let {
            it.copy(
                backgroundTimeStart = when {
                    it.isForeground -> 0L
                    else -> it.backgroundTimeStart
                },
            )
        } ?: run {
            deeplinkCounters.value = ConcurrentHashMap()
            shouldNotify = true
            createSession(incrementAndGetCounter())
        }
        if (forEvent) {
            if (!system) {
                // System events leave the index unchanged, but any event refreshes
                // sessionActiveTimeStart.
                session.eventIndexInSession += 1
            }
            session.sessionActiveTimeStart = elapsedTimeSource.now()
        }
        // A copy is emitted, so setting the index to zero below changes only the returned Session
        // and not the emitted state.
        if (shouldNotify || forEvent) {
            mutableSessionState.emit(session.copy())
        }
        if (system) {
            @Suppress("AssignedValueIsNeverRead")
            session.eventIndexInSession = 0
        }
        session
    }

    override fun findIdByKey(sessionId: String, deeplinkRoute: String): Int? {
        // The map is changed in place and the same instance is returned. The first call for a
        // given session and route gives 1, and the next call gives 2.
        deeplinkCounters.update {
            it.apply {
                val routes = this[sessionId]
                if (routes != null) {
                    routes[deeplinkRoute] = routes[deeplinkRoute]?.plus(1) ?: 1
                } else {
                    put(sessionId, mutableMapOf(deeplinkRoute to 1))
                }
            }
        }
        return deeplinkCounters.value[sessionId]?.get(deeplinkRoute)
    }

    private fun shouldCloseSession(session: Session): Boolean {
        val shouldClose = EventExpiryChecker.isExpired(session, elapsedTimeSource.now())
        Logger.v(TAG, "Should close session:$shouldClose")
        return !shouldClose
    }

    private fun createSession(sessionIndex: Long): Session {
        Logger.d(TAG, "Create new")
        // The cast throws if the config state is not an SdkConfig, since there is no fallback.
        val config = configProvider.stateFlow().value as SdkConfig
        return Session(
            sessionId = IdUtils.generateUuid(),
            isForeground = lifecycle.isEnabled,
            backgroundTimeout = config.backgroundTimeout,
            sessionCountForDevice = sessionIndex,
            startTimestamp = elapsedTimeSource.now(),
            sessionActiveTimeout = config.activeTimeout,
            lifetime = config.lifetime,
        )
    }

    suspend fun incrementAndGetCounter(): Long {
        // A failed or null read starts from SessionEntity(0), so the first session gets 1. A
        // failed save is only logged and the new count is still returned, so a stored 4 gives 5.
        val session = runCatching {
            sessionDao.getSession()
        }.onFailure { t ->
            Logger.v(TAG, "IncrementAndGet SC error:$t")
        }.getOrNull() ?: SessionEntity(0)
        val newSessionCount = session.sessionCountForDevice + 1
        runCatching {
            sessionDao.saveSession(session.copy(sessionCountForDevice = newSessionCount))
        }.onFailure { t ->
            Logger.v(TAG, "IncrementAndGet insert error:$t")
        }
        return newSessionCount
    }

    private companion object {
        const val TAG = "MA_SESSION"
    }
}
