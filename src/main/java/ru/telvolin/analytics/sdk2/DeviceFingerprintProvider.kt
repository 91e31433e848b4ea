/*
 * Exposes a device-group holder as a value source: the group total as id, a hash of the groups map
 * as name, or null if hashing throws.
 */
package ru.telvolin.analytics.sdk2

class DeviceFingerprintProvider(
    private val fingerPrinter: DeviceGroupsHolder,
) : ValueSource {

    override fun getId(): Long = fingerPrinter.groupsTotal

    override fun getName(): String? = runCatching {
        StringHash128.hash(fingerPrinter.groupsMap)
    }.getOrNull()

    override fun getState(): FingerprintTests = FingerprintTests(fingerPrinter.groupsMap)
}
