/*
 * Builds a new CommonEventsRepositoryImpl on each call from the config module's repository and
 * session DAO plus the container's storage.
 */
package ru.telvolin.analytics.sdk2

class SdkComponentsFactory(private val container: AnalyticsComponents) : () -> CommonEventsRepositoryImpl {
    override operator fun invoke(): CommonEventsRepositoryImpl {
        return CommonEventsRepositoryImpl(
            container.configModule.value.repository,
            container.configModule.value.sessionDao,
            container.storage
        )
    }
}
