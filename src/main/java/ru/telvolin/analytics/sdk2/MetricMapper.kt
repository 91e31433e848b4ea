/*
 * Copies an EmitterEvent's event, id, attempt number and sending and oversized flags into an
 * ErrorEventEntity.
 */
package ru.telvolin.analytics.sdk2

internal object MetricMapper {

    @JvmStatic
    fun EmitterEvent.toSnapshot() = ErrorEventEntity(
        event = this.event,
        eventId = this.eventId,
        attemptNumber = this.attemptNumber,
        isSending = this.isSending,
        isOversized = this.isOversized
    )
}
