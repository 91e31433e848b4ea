/*
 * Converts one entry of a thread-to-stack-trace map into a ThreadState. It carries the thread's
 * name, priority, id, group name (empty when the group is null), state ordinal and frames.
 */
package ru.telvolin.analytics.sdk2

class ThreadInfoMapper(private val owner: ThreadReportCollector) :
    (Map.Entry<Thread, Array<StackTraceElement>>) -> ThreadState {
    override fun invoke(entry: Map.Entry<Thread, Array<StackTraceElement>>): ThreadState {
        val thread = entry.key
        val trace = entry.value
        return ThreadState(
            thread.name,
            thread.priority,
            thread.id,
            thread.threadGroup?.name.orEmpty(),
            thread.state.ordinal,
            trace.toList(),
        )
    }
}
