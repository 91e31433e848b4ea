/*
 * Groups a send attempt's outcome by event list; each field stays null when unset.
 */
package ru.telvolin.analytics.sdk2

internal data class SendingEventsResult(
    val sentWithSuccess: List<EmitterEvent>? = null,
    val sentWithFailure: List<EmitterEvent>? = null,
    val sentOverSized: List<EmitterEvent>? = null,
    val errors: List<Throwable>? = null
)
