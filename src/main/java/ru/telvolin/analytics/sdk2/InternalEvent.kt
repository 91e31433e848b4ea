package ru.telvolin.analytics.sdk2

/**
 * Every field has a default, so InternalEvent() alone is a valid, empty event.
 */
data class InternalEvent(
    val mmEvent: InternalMMEvent = InternalMMEvent(),
    val meta: InternalMeta = InternalMeta(),
    val serializedProtoSize: Int = 0
)
