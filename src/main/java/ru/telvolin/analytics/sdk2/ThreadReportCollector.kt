/*
 * Builds ThreadsStates snapshots, each holding the affected thread's state, a list of thread
 * states and the process name. createCrashReportWithHandler lists every live thread except the
 * watchdog, with the main thread always present and first. createCrashReport lists only the main
 * thread.
 */
package ru.telvolin.analytics.sdk2

import android.os.Looper
import java.util.TreeMap

class ThreadReportCollector(
    private val contextProvider: AppContextProvider,
) : CrashReportFactory {

    override fun createCrashReportWithHandler(
        affectedThread: Thread,
        watchdogThread: AnrWatchdog?,
    ): ThreadsStates {
        val main = ThreadState(
            name = affectedThread.name,
            priority = affectedThread.priority,
            threadId = affectedThread.id,
            group = affectedThread.threadGroup?.name ?: "",
            state = affectedThread.state.ordinal,
            stackTrace = affectedThread.stackTrace.toList(),
        )
        val mainSystemThread = Looper.getMainLooper().thread
        // getAllStackTraces gives a new map of live threads on each call. Removing the watchdog,
        // or nothing when it is null, leaves no other state changed.
        val threads = Thread.getAllStackTraces().also { it.remove(watchdogThread) }
        // The main thread is added with its current stack if it is missing, so the report always
        // includes it.
        if (mainSystemThread !in threads) {
            threads[mainSystemThread] = mainSystemThread.stackTrace
        }
        // Main thread first, the rest ordered by name
        val sortedThreads = TreeMap<Thread, Array<StackTraceElement>>(
            compareBy<Thread> { it != mainSystemThread }.thenBy { it.name }.thenBy { it.id },
        ).apply { putAll(threads) }.map(ThreadInfoMapper(this))
        return ThreadsStates(
            affectedThread = main,
            allThreads = sortedThreads,
            processName = ProcessName(contextProvider.context.getProcessName()),
        )
    }

    override fun createCrashReport(affectedThread: Thread): ThreadsStates {
        val main = ThreadState(
            name = affectedThread.name,
            priority = affectedThread.priority,
            threadId = affectedThread.id,
            group = affectedThread.threadGroup?.name ?: "",
            state = affectedThread.state.ordinal,
            stackTrace = affectedThread.stackTrace.toList(),
        )
        val mainSystemThread = Looper.getMainLooper().thread
        return ThreadsStates(
            affectedThread = main,
            allThreads = listOf(
                ThreadState(
                    name = mainSystemThread.name,
                    priority = mainSystemThread.priority,
                    threadId = mainSystemThread.id,
                    group = mainSystemThread.threadGroup?.name ?: "",
                    state = mainSystemThread.state.ordinal,
                    stackTrace = mainSystemThread.stackTrace.toList(),
                ),
            ),
            processName = ProcessName(contextProvider.context.getProcessName()),
        )
    }
}
