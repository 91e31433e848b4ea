package ru.telvolin.analytics.sdk2

/**
 * Contains [InternalEvent] as event and additional info
 */
data class EmitterEvent(
    val event: InternalEvent,
    val eventId: Long = 0L,
    val attemptNumber: Long = 0,
    val isSending: Boolean = false,
    val isOversized: Boolean = false
)
