package ru.telvolin.analytics.sdk2

/**
 * Получить данные об установке
 *
 * @param handler источник, у которого вызывается fetchInstallationState
 */
internal class FetchInstallationStateFunction(
    private val handler: IReferrerWorkflow.ISamsungData
) : suspend () -> Any? {
    /**
     * Lets the handler call be passed wherever a suspend () -> Any? function is expected.
     */
    override suspend fun invoke(): Any? {
        return handler.fetchInstallationState()
    }
}
