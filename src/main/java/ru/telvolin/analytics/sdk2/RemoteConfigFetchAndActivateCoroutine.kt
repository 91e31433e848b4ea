package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigResult

/**
 * Корутина, которая получает конфигурационные параметры, передаёт результат в [block]
 * и затем активирует их.
 */
internal class RemoteConfigFetchAndActivateCoroutine(
    private val block: (MARemoteConfigResult) -> Unit,
    private val manager: RemoteConfigManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val remoteConfigRepository = manager.remoteConfigRepository
        // Activation always follows once block returns, whatever result was passed to it; the
        // activation result is discarded.
        block(remoteConfigRepository.applyConfig(manager.maRemoteConfigCfg))
        remoteConfigRepository.activate()
    }
}
