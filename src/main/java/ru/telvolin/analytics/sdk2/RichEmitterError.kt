package ru.telvolin.analytics.sdk2

/**
 * Represents an error raised for an emitter event.
 *
 * @property event The emitter event the error belongs to.
 */
data class RichEmitterError(val event: EmitterEvent)
