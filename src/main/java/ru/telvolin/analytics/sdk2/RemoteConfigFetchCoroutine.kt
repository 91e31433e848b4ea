/*
 * Fetches remote config through the manager's repository and passes the result to block without
 * activating it.
 */
package ru.telvolin.analytics.sdk2

import kotlinx.coroutines.CoroutineScope
import ru.telvolin.analytics.sdk2.publicapi.remoteconfig.MARemoteConfigResult

/**
 * Корутина, которая получает конфигурационные параметры и передаёт результат в [block].
 */
internal class RemoteConfigFetchCoroutine(
    private val block: (MARemoteConfigResult) -> Unit,
    private val manager: RemoteConfigManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val remoteConfigRepository = manager.remoteConfigRepository
        // maRemoteConfigCfg is read at invocation, so settings changed after construction still
        // apply.
        block(remoteConfigRepository.applyConfig(manager.maRemoteConfigCfg))
    }
}
