/*
 * Wraps AnalyticsDataCollector.fetchInstallation as a suspend function returning a nullable
 * installation list.
 */
package ru.telvolin.analytics.sdk2

class InstallationFetchFunction(private val receiver: AnalyticsDataCollector) : suspend () -> List<InstallationInfo>? {
    override suspend fun invoke(): List<InstallationInfo>? {
        return this.receiver.fetchInstallation()
    }
}
