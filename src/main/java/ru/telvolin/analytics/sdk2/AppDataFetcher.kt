package ru.telvolin.analytics.sdk2

/**
 * Reference to [ContextDataCache]'s `fetchAppData`: collects the application data and caches it.
 */
internal class AppDataFetcher(private val receiver: ContextDataCache) : suspend () -> AppData {

    /**
     * Builds [AppData] from the package info and the build number and updates the cache.
     *
     * @return The fresh [AppData] object.
     */
    override suspend fun invoke(): AppData {
        val packageInfo = receiver.autoDataRepo.getPackageInfo()
        val appBuildNumber = receiver.autoDataRepo.getAppBuildNumber()

        // The first field comes from the context provider. The others come from package info and
        // the build number, and each is an empty string when its source is null.
        val screenInfo = AppData(
            receiver.contextProvider.packageName,
            packageInfo?.packageName.orEmpty(),
            packageInfo?.versionName.orEmpty(),
            appBuildNumber.orEmpty()
        )
        // Stamps the new cache entry with the time source's elapsed time at the moment of
        // fetching.
        receiver.appDataCache = AutoDataCache(screenInfo, receiver.timeSource.now(), -1)
        return screenInfo
    }
}
