/*
 * Writes uncaught exceptions to report files, tagged with the latest session and static session
 * data. start installs a process-wide default handler that dumps the crash and then forwards it to
 * the handler it replaced, and stop restores that handler. onStaticData and handleSession update
 * the attached context under separate mutexes. dumpCrash runs on the crashing thread and reads
 * both fields without taking either lock.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import ru.telvolin.analytics.sdk2.logger.Logger

internal class UncaughtExceptionsDataSourceImpl(
    private val contextProvider: AppContextProvider,
    private val timeSource: SystemCurrentTimeSource,
    private val configProvider: StateHolder
) : EventsDataSource {

    private var session: Session? = null
    private val sessionIdMutex = Mutex()

    private var staticData: SessionData? = null
    private val staticDataMutex = Mutex()

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun stop() {
        // Puts back the handler saved by start(); if start() has not run, the saved value is null
        // and the default handler is cleared.
        Thread.setDefaultUncaughtExceptionHandler(defaultHandler)
        defaultHandler = null
    }

    override fun start() {
        // This must run before the new handler is installed; otherwise the saved value would be
        // this class's own handler and forwarding would call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Dump the crash first, then pass it on to the previously installed handler
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            dumpCrash(t, e)
            defaultHandler?.uncaughtException(t, e)
        }
    }

    override suspend fun onStaticData(data: SessionData?) {
        staticDataMutex.withLock {
            Logger.v("MA_CRASHES", "On new static data:${data.toString()}")
            staticData = data
        }
    }

    override suspend fun handleSession(newSession: Session?) {
        // The lock is skipped when the new session has the same id and per-device count as the
        // stored one; a null session always replaces the stored one.
        if (!(newSession != null && newSession.sessionId == session?.sessionId && newSession.sessionCountForDevice == session?.sessionCountForDevice)) {
            sessionIdMutex.withLock {
                Logger.v("MA_CRASHES", "On new session id:${newSession?.sessionId}")
                session = newSession
            }
        }
    }

    fun dumpCrash(t: Thread, e: Throwable) {
        // Builds the report file from the thread id and the current time; when that yields null,
        // nothing is written and the crash is only forwarded.
        val file = CrashReportFiles.createReportFile(
            contextProvider.context,
            t.id.toString(),
            timeSource.now()
        )
        Logger.v("MA_CRASHES", "Dump crash to file:${file?.name} begin")
        if (file == null) {
            return
        }
        CrashReportFiles.writeFile(
            file,
            ThrowableFormatter.format(
                CrashReportSerializer.serializeCrash(
                    timeSource.now(),
                    session,
                    staticData
                ),
                e
            ),
            configProvider.stateFlow().value.shrinkerCfg.stacktraceLength
        )
        Logger.v("MA_CRASHES", "Dump crash to file complete")
    }

}
