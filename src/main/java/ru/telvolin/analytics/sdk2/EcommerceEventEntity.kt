/*
 * Pairs an InternalEvent with its id, attempt count, and sending and oversized flags.
 */
package ru.telvolin.analytics.sdk2

data class EcommerceEventEntity(
    val event: InternalEvent,
    val eventId: Long,
    val attemptNumber: Long,
    val isSending: Boolean,
    val isOversized: Boolean,
)
