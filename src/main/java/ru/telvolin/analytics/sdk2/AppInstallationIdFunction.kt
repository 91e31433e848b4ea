/*
 * Adapts a ContextDataCache into a suspend lambda that returns its installation ID, which may be
 * null.
 */
package ru.telvolin.analytics.sdk2

class AppInstallationIdFunction(
    @JvmField val receiver: ContextDataCache
) : suspend () -> String? {

    override suspend fun invoke(): String? {
        return receiver.fetchInstallationId()
    }
}
