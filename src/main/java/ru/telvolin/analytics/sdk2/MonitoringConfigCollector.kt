/*
 * Passes each config from the provider's state flow to ConfigUpdateCollector, suspending for as
 * long as the flow keeps emitting.
 */
package ru.telvolin.analytics.sdk2

internal class MonitoringConfigCollector(private val repository: CrashCollector) {

    suspend fun collectConfigUpdates() {
        repository.configProvider.stateFlow().collect(
            ConfigUpdateCollector(repository),
        )
    }
}
