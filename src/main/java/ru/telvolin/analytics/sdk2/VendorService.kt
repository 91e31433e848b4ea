package ru.telvolin.analytics.sdk2

/**
 * Mobile services vendors that [DeviceBuildConfig.matchesVendor] looks for.
 */
enum class VendorService(val value: String) {
    GOOGLE("google"),
    HUAWEI("huawei"),
    ALLSERV("allserv"),
    NOSERV("noserv")
}
