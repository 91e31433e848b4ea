package ru.telvolin.analytics.sdk2

/**
 * Reads auto-collected values through their [AutoDataCache] entries.
 */
internal object RetryHelper {

    /** Places of an su binary that root detection looks at. */
    val knownPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
        "/system/bin/.ext/.su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    )

    /**
     * Returns the cached value while it is fresh (a negative fetchPeriod never expires), otherwise
     * calls [fetch]; when that gives nothing, [onRetry] is asked once.
     */
    suspend fun <T> getCache(
        timeSource: SystemCurrentTimeSource,
        cache: AutoDataCache<T>,
        fetch: suspend () -> T?,
        onRetry: (suspend () -> T?)?
    ): T? {
        val cached = cache.value
        if (cached != null &&
            (cache.fetchPeriod < 0 || timeSource.now() - cache.lastFetchTime < cache.fetchPeriod)
        ) {
            return cached
        }
        return fetch() ?: onRetry?.invoke()
    }
}
