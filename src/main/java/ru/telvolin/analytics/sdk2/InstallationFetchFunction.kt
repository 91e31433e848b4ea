package ru.telvolin.analytics.sdk2

/**
 * Adapts fetchInstallation to a suspend lambda and passes a null result through unchanged.
 */
class InstallationFetchFunction(private val receiver: AnalyticsDataCollector) : suspend () -> InstallationData? {
    override suspend fun invoke(): InstallationData? {
        return this.receiver.fetchInstallation()
    }
}
