/*
 * Suspends while collecting the controller's lifecycle enabled flow, handing every value to a
 * fresh LifecycleEmitter.
 */
package ru.telvolin.analytics.sdk2

internal class LifecycleCollectJob(
    private val controller: SessionController,
) {
    suspend fun collectLifecycle() {
        controller.lifecycle.enabledFlow
            .collect(LifecycleEmitter(controller))
    }
}
