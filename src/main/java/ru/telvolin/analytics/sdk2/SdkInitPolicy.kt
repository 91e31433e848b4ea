package ru.telvolin.analytics.sdk2

/**
 * How much of the SDK starts, chosen by [SharedDi] from the free space on the device.
 */
enum class SdkInitPolicy {
    DEFAULT,
    LIMITED_MEMORY,
    LOW_MEMORY,
    LAZY_CORE
}
