package ru.telvolin.analytics.sdk2

/**
 * Reference to [ContextDataCache]'s `fetchAppData`: collects the application data and caches it.
 */
internal class AppDataFetcher(private val receiver: ContextDataCache) : suspend () -> AppData {

    /**
     * Builds [AppData] from the package info and the app name and updates the cache.
     *
     * @return The fresh [AppData] object.
     */
    override suspend fun invoke(): AppData {
        val packageInfo = receiver.autoDataRepo.getPackageInfo()
        val appName = receiver.autoDataRepo.getAppName()

        // The first field comes from the context provider. The others come from package info and
        // the app name, and each is an empty string when its source is null.
        val screenInfo = AppData(
            receiver.contextProvider.packageName,
            packageInfo?.packageName.orEmpty(),
            packageInfo?.versionName.orEmpty(),
            appName.orEmpty()
        )
        // Stamps the new cache entry with the time source's elapsed time at the moment of
        // fetching.
        receiver.screenInfoCache = AutoDataCache(screenInfo, receiver.timeSource.now(), -1)
        return screenInfo
    }
}
