/*
 * Collects the controller's event flow, passing each event to EventTypeCollector for routing.
 */
package ru.telvolin.analytics.sdk2

internal class AppendEventsFlowJob(private val controller: EventEmitterController) {
    suspend fun appendEvents() {
        controller.getEventFlow().collect(EventTypeCollector(controller))
    }
}
