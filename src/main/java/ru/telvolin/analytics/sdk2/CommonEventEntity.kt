/*
 * Holds one stored event with its id, retry count and send flags.
 */
package ru.telvolin.analytics.sdk2

data class CommonEventEntity(
    val event: InternalEvent,
    val eventId: Long,
    val attemptNumber: Long,
    val isSending: Boolean,
    val isOversized: Boolean,
)
