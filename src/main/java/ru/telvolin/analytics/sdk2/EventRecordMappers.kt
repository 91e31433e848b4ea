/*
 * Converts both ways between the stored removed-events session entity and its record, copying all
 * three fields unchanged.
 */
package ru.telvolin.analytics.sdk2

internal fun SessionWithRemovedEcommerceEntity.toUaRecord() = SessionWithRemovedEvent(
    sessionId = sessionId,
    sessionIndex = sessionIndex,
    countRemoved = countRemoved
)

internal fun SessionWithRemovedEvent.toEntity() = SessionWithRemovedEcommerceEntity(
    sessionId = sessionId,
    sessionIndex = sessionIndex,
    countRemoved = countRemoved
)
