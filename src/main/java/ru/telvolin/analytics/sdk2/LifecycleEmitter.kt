/*
 * Receives foreground/background flags from a flow, logs each one under the MA_SESSION tag and
 * passes it to the session repository.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.flow.FlowCollector

import ru.telvolin.analytics.sdk2.logger.Logger

internal class LifecycleEmitter(
    private val controller: SessionController,
) : FlowCollector<Boolean> {
    /**
     * Flow collection calls emit once per value, and emit only delegates here.
     */
    override suspend fun emit(value: Boolean) {
        onLifecycleChanged(value)
    }

    suspend fun onLifecycleChanged(isForeground: Boolean) {
        Logger.v("MA_SESSION", "On new lifecycle isForeground:$isForeground")
        controller.sessionRepository.setForeground(isForeground)
    }
}
