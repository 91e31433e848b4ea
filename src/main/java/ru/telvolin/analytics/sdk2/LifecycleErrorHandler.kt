/*
 * Handles errors from the lifecycle flow by passing them to the emitter controller's exception
 * handler with the current coroutine context, then logging them. Nothing is rethrown.
 */
package ru.telvolin.analytics.sdk2

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import ru.telvolin.analytics.sdk2.logger.Logger

class LifecycleErrorHandler(
    private val emitterController: EventEmitterController
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, exception: Throwable) {
        emitterController.exceptionHandler.handleException(coroutineContext, exception)
        Logger.e("MA_EMITTER", "Error on lifecycle flow:$exception")
    }
}
