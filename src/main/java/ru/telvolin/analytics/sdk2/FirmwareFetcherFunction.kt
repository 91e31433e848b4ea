package ru.telvolin.analytics.sdk2

internal class FirmwareFetcherFunction(
    receiver: PureAutoDataCacheRepositoryImpl,
) : kotlin.jvm.internal.a_2(1, receiver, PureAutoDataCacheRepositoryImpl::class.java, "fetchDeviceFirmware", "fetchDeviceFirmware()Ljava/lang/String;", 4),
    Function1<Any?, Any?> {
    /**
     * p1 is ignored. Each call fetches the firmware again, stores it in cachedFirmware stamped with
     * the current time and an expirationDuration of -1, and returns it.
     */
    override fun invoke(p1: Any?): Any? {
        val repository = receiver as PureAutoDataCacheRepositoryImpl
        val baseName = repository.autoData.fetchFirmware()
        repository.cachedFirmware = AutoDataCache(
            data = baseName,
            currentTime = repository.timeSource.now(),
            expirationDuration = -1,
        )
        return baseName
    }
}
