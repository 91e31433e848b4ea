/*
 * Collects the controller's public event flow and turns each wrapper into an SDK event. Link and
 * performance wrappers go to systemEventFactory with a matching endpoint or metric, and every
 * other wrapper goes to preCacheShrinker.convert. Each result is handed to
 * PublicEventsFlowCoroutine in a new scope built from a fresh Job and the dispatcher.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk2.tracker.converter.PublicSystemEventWrapper

internal suspend inline fun TrackerControllerImpl.initPublicEventsFlow() {
    val controller = this

    // collect suspends until the flow completes, so this function returns only then; events are
    // converted one at a time in arrival order.
    events.collect { event ->
        val sdkEvent = when (event) {
            is PublicSystemEventWrapper.ShortLink ->
                systemEventFactory.map(SdkEvent.ShortLink(event.shortLink, event.customDimensions))

            is PublicSystemEventWrapper.DeepLink ->
                systemEventFactory.map(
                    SdkEvent.Deeplink(
                        deeplinkRoute = event.deeplinkRoute,
                        routeParams = event.referrer,
                        queryParams = event.queryParams,
                        extraParams = event.customDimensions
                    )
                )

            is PublicSystemEventWrapper.Performance.Tracer ->
                systemEventFactory.map(TraceMetric(event.traceName, event.lastMeasure))

            is PublicSystemEventWrapper.Performance.Http ->
                systemEventFactory.map(MapMetric(event.metrics))

            is PublicSystemEventWrapper.Performance.FrameMetrics -> {
                systemEventFactory.map(UiMetricsAdapter(event.uiMetrics))
            }

            is PublicSystemEventWrapper.Performance.AppStart -> {
                systemEventFactory.map(AppStartEvent(AppStartMetric()))
            }

            else -> preCacheShrinker.map(event)
        }

        val dispatcher = dispatchers.getDefaultDispatcher()
        // The fresh Job has no parent, so the collect loop does not wait for the launched work and
        // cancelling the collector does not cancel it; launches from successive events may
        // therefore run concurrently and finish out of order.
        CoroutineScope(Job().plus(dispatcher)).launch { PublicEventsFlowCoroutine(controller, sdkEvent).invokeSuspend() }
    }
}
