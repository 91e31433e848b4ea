package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOf
import ru.telvolin.analytics.sdk2.logger.Logger

/**
 * Empty session controller implementation.
 */
class EmptySessionController : WebSessionProvider {
    init {
        Logger.v("MA_SESSION", "Init empty controller")
    }

    /**
     * Emits one default Session and then completes.
     */
    private val sessionFlow = flowOf(Session())
    /**
     * Nothing ever emits here, so collectors of sessionIdFlow wait and never receive an id.
     */
    private val eventsFlow = MutableSharedFlow<String>().asSharedFlow()

    override fun observeEvents(): Flow<Session> = sessionFlow

    /** @suppress */
    override fun sessionIdFlow(): SharedFlow<String> = eventsFlow

    /**
     * Retrieve an item from a web session query asynchronously. @suppress
     */
    override suspend fun getWebSessionQueryItemAsync(url: String): String? = ""

    /**
     * Retrieve an item from a web session query blocking. @suppress
     */
    override fun getWebSessionQueryItemBlocking(url: String): String? = ""

    /**
     * Ignores both arguments and returns a fresh default Session.
     */
    override suspend fun applyConsent(adConsentsGranted: Boolean, ignoreCached: Boolean) =
        Session()

    /**
     * Gives -1 for every session and route, never null.
     */
    override fun lookupPriority(
        sessionId: String,
        deeplinkRoute: String
    ): Int? = -1
}
