/*
 * Creates a new web session provider on each call: a SessionController built from the container's
 * dispatchers, time source, file and session-store modules when enabled, otherwise an
 * EmptySessionController.
 */
package ru.telvolin.analytics.sdk2

class ComponentFactory(
    private val enabled: Boolean,
    private val container: AnalyticsComponents,
) {

    operator fun invoke(): WebSessionProvider = if (enabled) {
        SessionController(
            container.sharedDI.dispatchers,
            container.sharedDI.defaultTimeSource,
            container.fileModule.value,
            container.sessionStoreModule.value,
        )
    } else {
        EmptySessionController()
    }
}
