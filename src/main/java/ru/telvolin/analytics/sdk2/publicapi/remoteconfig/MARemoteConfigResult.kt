package ru.telvolin.analytics.sdk2.publicapi.remoteconfig

/**
 * Sealed interface represents all the states of remote config value fetching
 */
sealed interface MARemoteConfigResult {
    /**
     * Success result of fetch
     */
    class Success : MARemoteConfigResult

    /**
     * Failed result of fetch, contains the [error] that happened during the fetch
     * @property[error] error that happened during the fetch
     */
    class Failure(val error: Throwable) : MARemoteConfigResult

    /**
     * Fetch skipped due to throttle is enabled
     */
    class Throttle : MARemoteConfigResult
}
