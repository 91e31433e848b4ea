/*
 * Holds the current remote config, initially a default MARemoteConfigCfg, with its dispatcher
 * provider and repository.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigCfg

internal class RemoteConfigHolder(
    val dispatcherProvider: DispatcherProvider,
    val remoteConfigRepository: RemoteConfigRepository
) {
    var remoteConfig: MARemoteConfigCfg = MARemoteConfigCfg()
}
