/*
 * Tracks the current session and hands out a web query item taken from its id. On creation it
 * follows the foreground flag, recording each value in the config store and then asking the store
 * to get or create a session. Observers get session changes through a lazily shared flow that
 * skips null configs and repeats of one session id. Each web query request emits its url to a
 * replayed flow, then reads the session id from the store's current config, or an empty string
 * when there is none.
 */
package ru.telvolin.analytics.sdk2

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import ru.telvolin.analytics.sdk2.logger.Logger

class SessionController(
    private val dispatchers: DispatcherProvider,
    val systemCurrentTimeSource: SystemCurrentTimeSource,
    val sessionRepository: ConfigStore,
    val lifecycle: SendingFlagProvider
) : WebSessionProvider {
    /**
     * Replays the last url to new collectors; with DROP_LATEST, emit never suspends and drops the
     * new url when a collector's buffer is full.
     */
    private val webQueryItems = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )
    private val webQueryItemsShared = webQueryItems.asSharedFlow()

    /**
     * Sharing starts at the first collector and never stops; with no replay, late collectors see
     * only later session changes.
     */
    private val sessionFlow = sessionRepository.observeConfig()
        .filter { it != null }
        .distinctUntilChangedBy { it?.sessionId }
        .shareIn(
            CoroutineScope(Job() + dispatchers.getDefaultDispatcher()),
            SharingStarted.Lazily,
            0
        )

    init {
        Log.v("MA_SESSION", "Init")
        CoroutineScope(SupervisorJob() + dispatchers.getDefaultDispatcher()).launch {
            lifecycle.enabledFlow.collect { isForeground ->
                sessionRepository.setForeground(isForeground)
                sessionRepository.getOrCreateSession(false, false)
            }
        }
        Log.v("MA_SESSION", "Init complete")
    }

    override suspend fun getWebSessionQueryItemAsync(url: String): String {
        Logger.d("MA_SESSION", "Web query item async url:$url")
        // The returned item does not depend on the url.
        webQueryItems.emit(url)
        return withContext(dispatchers.getDefaultDispatcher()) { currentWebSessionQueryItem() }
    }

    @Throws(InterruptedException::class)
    override fun getWebSessionQueryItemBlocking(url: String): String {
        Logger.d("MA_SESSION", "Web query item blocking url:$url")
        // The url goes out on a separate coroutine, so the returned value does not wait for that
        // emit.
        createScope(dispatchers.getDefaultDispatcher()).launch {
            webQueryItems.emit(url)
        }
        // Blocks the calling thread until the session id is read; an interrupt surfaces as
        // InterruptedException.
        return runBlocking {
            withContext(dispatchers.getDefaultDispatcher()) { currentWebSessionQueryItem() }
        }
    }

    override fun observeEvents(): Flow<Session?> {
        return sessionFlow
    }

    override fun sessionIdFlow(): SharedFlow<String> = webQueryItemsShared

    /**
     * Passes the caller's flags, whereas the init collector always passes false, false.
     */
    override suspend fun applyConsent(forEvent: Boolean, system: Boolean): Session =
        sessionRepository.getOrCreateSession(forEvent, system)

    override fun lookupPriority(sessionId: String, deeplinkRoute: String): Int? {
        return sessionRepository.findIdByKey(sessionId, deeplinkRoute)
    }

    // Query item built from the current session.
    private fun currentWebSessionQueryItem(): String =
        sessionRepository.observeConfig().value?.sessionId.orEmpty()
}
