/*
 * On each invoke, builds a new RemoteConfigManager. A RemoteConfigHolder is made from the shared
 * dispatchers and the database module and passed to DefaultRemoteConfigInit when that is non-null.
 * The holder's remoteConfig and the remote config repository then go into the manager.
 */
package ru.telvolin.analytics.sdk2

class SdkComponentsProvider(
    private val components: AnalyticsComponents
) : Function0<RemoteConfigManager> {

    override fun invoke(): RemoteConfigManager {
        val dispatcherProvider = components.sharedDI.dispatchers
        val initializer = DefaultRemoteConfigInit
        val source = components.dbModule.value
        val holder = RemoteConfigHolder(dispatcherProvider, source)
        initializer?.invoke(holder)

        return RemoteConfigManager(
            dispatcherProvider = dispatcherProvider,
            remoteConfigRepository = components.remoteConfigModule.value,
            remoteConfigCfg = holder.remoteConfig,
        )
    }
}
