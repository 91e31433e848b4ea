package ru.telvolin.analytics.sdk2

/**
 * Factory that creates a [RemoteConfigRepository] from the dependencies held by [component].
 *
 * @param component The components providing the repository's dependencies.
 */
internal class SdkClientFactory(
    val component: AnalyticsComponents
) : () -> RemoteConfigRepository {
    /**
     * Each call builds a new repository. This factory caches nothing.
     */
    override fun invoke(): RemoteConfigRepository {
        return RemoteConfigRepository(
            dispatcherProvider = component.sharedDI.dispatchers,
            remoteConfigDao = component.configModule.value.enricher
        )
    }
}
