package ru.telvolin.analytics.sdk2

class SendEventsOnCompleteJob(
    private val emitter: EventEmitterImpl,
) {
    /**
     * Only stores the items through the emitter's repository and sends nothing.
     */
    suspend fun run(items: List<EmitterEvent>) {
        emitter.eventsRepository.insertList(items)
    }
}
