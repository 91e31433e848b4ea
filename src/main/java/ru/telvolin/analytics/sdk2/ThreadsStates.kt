/*
 * Snapshot of the affected thread, all threads and the process name.
 */
package ru.telvolin.analytics.sdk2

data class ThreadsStates(
    val affectedThread: ThreadState,
    val allThreads: List<ThreadState>,
    val processName: ProcessName,
)
