/*
 * Suspend function object that stores the given events through the emitter's events repository.
 */
package ru.telvolin.analytics.sdk2

class SendEventsOnCompleteJob(
    private val emitter: EventEmitterImpl,
) : suspend (List<EmitterEvent>) -> Unit {
    override suspend fun invoke(items: List<EmitterEvent>) {
        emitter.eventsRepository.insertList(items)
    }
}
