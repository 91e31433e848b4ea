package ru.telvolin.analytics.sdk2

/**
 * The source of uncaught exceptions: while started, a crash is written to a report file with the
 * last session and static data it was given, then handed on to the handler that was there before.
 */
interface EventsDataSource {
    /** Installs the crash handler. */
    fun start()

    /** Puts back the handler that was installed before [start]. */
    fun stop()

    suspend fun onStaticData(data: SessionData?)

    suspend fun handleSession(newSession: Session?)
}
