/*
 * Captures a thread's name, priority, id, group, optional state and optional stack trace as an
 * immutable value that is compared field by field.
 */
package ru.telvolin.analytics.sdk2

/**
 * Состояние потока
 **/
public class ThreadState(
    public val name: String,
    public val priority: Int,
    public val threadId: Long,
    public val group: String,
    public val state: Int?,
    public val stackTrace: List<StackTraceElement>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreadState) return false

        if (name != other.name) return false
        if (priority != other.priority) return false
        if (threadId != other.threadId) return false
        if (group != other.group) return false
        if (state != other.state) return false
        if (stackTrace != other.stackTrace) return false

        return true
    }

    /**
     * Mixes the same six fields as equals with the usual 31 multiplier, with a null state or stack
     * trace adding 0, so equal snapshots hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + priority
        result = 31 * result + threadId.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (stackTrace?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints threadId under the label id.
     */
    override fun toString(): String =
        "ThreadState(name=$name, priority=$priority, id=$threadId, group=$group, state=$state, stacktrace=$stackTrace)"
}
