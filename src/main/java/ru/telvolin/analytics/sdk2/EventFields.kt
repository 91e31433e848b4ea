package ru.telvolin.analytics.sdk2

/**
 * The device values read straight from the system, without a cache: the vendor service, the ROM
 * version, whether the device is rooted, the CPU frequencies, the device's IP addresses, the user
 * agent, the launch id and whether it is an emulator. PureAutoDataCacheRepositoryImpl caches them.
 */
interface EventFields {
    val vendorService: String
    val romVersion: String
    val isRooted: Boolean
    val cpuFrequencies: String

    /** The device's IPv4 and IPv6 addresses, each empty when there is none. */
    suspend fun getIpV4V6(): Pair<String, String>
    val userAgent: String?
    val launchId: Long
    val isEmulator: Boolean?
}
