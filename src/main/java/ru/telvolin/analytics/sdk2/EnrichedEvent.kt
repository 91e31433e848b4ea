/*
 * Pairs an emitter event with an optional id, and its toString prints the label RichEmitterEvent.
 */
package ru.telvolin.analytics.sdk2

internal data class EnrichedEvent(
    val event: EmitterEvent,
    val eventIdWithSessionRemovedEvent: Long?
) {
    override fun toString(): String =
        "RichEmitterEvent(event=$event, eventIdWithSessionRemovedEvent=$eventIdWithSessionRemovedEvent)"
}
