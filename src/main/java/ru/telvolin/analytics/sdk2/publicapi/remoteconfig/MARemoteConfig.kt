package ru.telvolin.analytics.sdk2.publicapi.remoteconfig

import android.content.Context

import kotlinx.coroutines.flow.StateFlow

/**
 * Remote config entry point
 */
interface MARemoteConfig {

    /**
     * Set cfg for remote config
     */
    var maRemoteConfigCfg: MARemoteConfigCfg

    /**
     * Get current default config as MARemoteConfigData
     */
    val defaultConfig: StateFlow<MARemoteConfigData?>

    /**
     * Get active config as MARemoteConfigData that is currently in store
     */
    val activeConfig: StateFlow<MARemoteConfigData?>

    /**
     * Set config default values from map with
     * key: param name
     * value: param value in string
     */
    suspend fun setDefaults(defaultValue: Map<String, String>): MARemoteConfigResult

    /**
     * Set config default values from resource
     */
    suspend fun setDefaults(defaultValue: Int, context: Context): MARemoteConfigResult

    /**
     * Activates the most recently fetched configs, so that the configs
     * can be used by your app.
     */
    suspend fun activate(): MARemoteConfigResult

    /**
     * Fetches remote config data without remote config activating
     */
    suspend fun fetchRemoteConfigValues(): MARemoteConfigResult

    /**
     * Fetches remote config data without remote config activating
     * with callback execution
     */
    fun fetchRemoteConfigValues(block: (MARemoteConfigResult) -> Unit)

    /**
     * Fetch and activate
     */
    suspend fun fetchRemoteConfigValuesAndActivate(): MARemoteConfigResult

    /**
     * Fetch and activate with callback execution
     */
    fun fetchRemoteConfigValuesAndActivate(block: (MARemoteConfigResult) -> Unit)

}
