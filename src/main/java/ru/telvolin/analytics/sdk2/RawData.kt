/*
 * Holds an emitted event with its event count, storage limit, client and device details, and the
 * sessions that lost events.
 */
package ru.telvolin.analytics.sdk2

data class RawData(
    val event: EmitterEvent,
    val eventsCount: Int,
    val storageLimit: Int,
    val isFirstEventInSelectedEvents: Boolean,
    val clientPackageName: String,
    val cookieMatchingId: String?,
    val device: String,
    val product: String,
    val sessionsWithRemovedEvent: List<SessionWithRemovedEvent>
)
