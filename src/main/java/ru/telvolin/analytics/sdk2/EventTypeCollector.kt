/*
 * Takes each internal event from a flow and, for non-system events, restarts the controller's idle
 * timeout. It then wraps the event as EmitterEvent and sends it to the ecommerce, error or common
 * repository according to its type string. Each repository gets its own storage limit, read from
 * the current config state.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk2.logger.Logger

internal class EventTypeCollector(
    private val controller: EventEmitterController
) : FlowCollector<InternalEvent> {
    override suspend fun emit(value: InternalEvent) = collectEvent(value)

    private suspend fun collectEvent(it: InternalEvent) {
        // Перезапускаем idleTimeoutJob, только если событие не системное
        if (!it.isSystemEvent()) controller.restartIdleTimeoutJobFor("on event")

        val event = EmitterEvent(it)
        // Перенаправляем событие на нужный репозиторий
        val eventType = it.event.type

        Logger.d("MA_EMITTER", "On event, type:$eventType")
        // Type strings must match exactly, and any type not listed falls through to the common
        // repository. The limit is read from the config state at send time, so a config change
        // applies from the next event on.
        when (eventType) {
            "ecommerce_ua","ecommerce_ga4" ->
                controller.getEcommerceEventsRepo().send (
                    event,
                    controller.getConfigProvider().stateFlow.value.reportingLimit
                )

            "native_crash","sdk_error", "anr", "error", "custom_error" ->
                controller.getErrorEventsRepo().send(
                    event,
                    controller.getConfigProvider().stateFlow.value.errorsStorageLimit
                )

            else -> controller.getCommonEventsRepo().send(
                event,
                controller.getConfigProvider().stateFlow.value.eventStorageLimit
            )
        }
    }
}
