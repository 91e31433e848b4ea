/*
 * Holds the SDK config in a state flow. Each update merges the new config into the current one and
 * copies its logger delegate and log level into Logger.
 */
package ru.telvolin.analytics.sdk2

import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import ru.telvolin.analytics.sdk2.logger.Logger

internal class ConfigProviderImpl(
    private val isDebug: Boolean,
    private val sdkInitPolicy: SdkInitPolicy,
    configuration: SdkConfig,
) : StateHolder {

    private val configState: MutableStateFlow<SdkConfig> =
        MutableStateFlow(ConfigMerger.mergeConfigs(configuration, configuration, isDebug, sdkInitPolicy).apply {
            loggerDelegate?.let { Logger.delegate = it }
            Logger.logLevel = logLevel
        })

    override fun stateFlow(): MutableStateFlow<SdkConfig> = configState

    override fun update(newConfig: SdkConfig) {
        Log.d("MA_CONFIG", "Config update begin")
        // MutableStateFlow.update may rerun this lambda when calls race, so Logger may be set more
        // than once.
        configState.update { old ->
            ConfigMerger.mergeConfigs(old, newConfig, isDebug, sdkInitPolicy).apply {
                loggerDelegate?.let { Logger.delegate = it }
                Logger.logLevel = logLevel
            }
        }
        Logger.d("MA_CONFIG", "Config update complete")
    }
}
