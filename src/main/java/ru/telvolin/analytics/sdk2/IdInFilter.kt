package ru.telvolin.analytics.sdk2

/**
 * Filters [ErrorEventEntity] objects where the [ErrorEventEntity.eventId] is present
 * in the provided [ids] list.
 *
 * @property ids List of event IDs to include in the filter.
 */
internal class IdInFilter(private val ids: List<Long>) : (ErrorEventEntity) -> Boolean {
    /**
     * The check scans the list linearly for each event. With an empty ids list, no event passes.
     */
    override fun invoke(event: ErrorEventEntity): Boolean = event.eventId in ids
}
