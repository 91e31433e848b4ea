package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import ru.telvolin.analytics.sdk2.logger.Logger

internal class UncaughtExceptionsDataSourceImpl(
    private val contextProvider: ContextHolder,
    private val timeSource: TimeProvider,
    private val configProvider: ConfigProvider
) : EventsDataSource {

    private var session: SessionInfo? = null
    private val sessionIdMutex = Mutex()

    private var staticData: ContextData? = null
    private val staticDataMutex = Mutex()

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun open() {
        // Puts back the handler saved by close(); if close() has not run, the saved value is null
        // and the default handler is cleared.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        defaultHandler = null
    }

    override fun close() {
        // Save the current handler before replacing it, so it can be chained to and later restored
        // by open().
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Dump the crash first, then pass it on to the previously installed handler
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            dumpCrash(t, e)
            defaultHandler?.uncaughtException(t, e)
        }
    }

    override suspend fun onStaticData(data: ContextData?) {
        staticDataMutex.withLock {
            Logger.v("MA_CRASHES", "On new static data:${data.toString()}")
            staticData = data
        }
    }

    override suspend fun onSessionId(newSession: SessionInfo?) {
        // Skip only when the session id and count are both unchanged; a null session is always
        // stored.
        if (!(newSession != null && newSession.id == session?.id && newSession.count == session?.count)) {
            sessionIdMutex.withLock {
                Logger.v("MA_CRASHES", "On new session id:${newSession?.id}")
                session = newSession
            }
        }
    }

    /**
     * Runs on the crashing thread, reading the last stored session and static data.
     */
    fun dumpCrash(t: Thread, e: Throwable) {
        val file = CrashReportFiles.createReportFile(
            contextProvider.getContext(),
            t.id.toString(),
            timeSource.now()
        )
        Logger.v("MA_CRASHES", "Dump crash to file:${file?.name} begin")
        // Without a report file, nothing is written and the crash still goes on to the saved
        // handler.
        if (file == null) {
            return
        }
        CrashReportFiles.writeFile(
            file,
            ThrowableFormatter.constructMessage(
                CrashReportSerializer.serializeCrash(
                    timeSource.now(),
                    session,
                    staticData
                ),
                e
            ),
            configProvider.getState().value.crashReportConfig.formats
        )
        Logger.v("MA_CRASHES", "Dump crash to file complete")
    }

}
