package ru.telvolin.analytics.sdk2

internal class ComponentFactory3(private val component : AnalyticsComponents) : () -> ErrorEventsRepository {
    /**
     * Each invocation builds a fresh repository; configModule supplies both the install data and
     * the config.
     */
    override fun invoke(): ErrorEventsRepository = ErrorEventsRepositoryImpl(
        installData = component.configModule.run { value.getInstallData() },
        errorValidator = component.apiProvider.value,
        configProvider = component.configModule.value,
        networkUtils = component.sharedDI.prefsStore,
        deviceIdProvider = component.sharedDI.appInfo,
        storage = component.getStorage()
    )
}
