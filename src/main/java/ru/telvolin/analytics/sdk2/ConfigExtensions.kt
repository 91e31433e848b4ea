/*
 * Each function returns a modified copy of an EmitterEvent, rewriting one nested field through
 * chained copy calls and leaving the receiver unchanged.
 */
package ru.telvolin.analytics.sdk2

internal fun EmitterEvent.withDefaultSettings(): EmitterEvent {
    val event = event
    return copy(event = event.copy(meta = event.meta.copy(appMeta =
        event.meta.appMeta.copy(attempt = attemptNumber.toInt())
    )))
}

internal fun EmitterEvent.withSampleRate(sampleRate: Int): EmitterEvent {
    val event = event
    // The sample rate is stored as its decimal text, so 10 becomes "10".
    return copy(event = event.copy(meta = event.meta.copy(appMeta =
        event.meta.appMeta.copy(interactionType = sampleRate.toString())
    )))
}

internal fun EmitterEvent.withExtra(key: String, value: Any?): EmitterEvent {
    // A null value returns the receiver itself, so no entry is added for that key.
    if (value == null) return this
    val event = event
    val mm = event.mmEvent
    return copy(event = event.copy(mmEvent = mm.copy(contentObject = mm.contentObject + (key to value))))
}
