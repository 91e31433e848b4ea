package ru.telvolin.analytics.sdk2

class DeviceFingerprintProvider(
    private val fingerPrinter: DeviceGroupsHolder,
) : ValueSource<FingerprintTests> {

    override fun getId(): Long = with(fingerPrinter) { groupsTotal.value.toLong() }

    /**
     * Any exception while formatting the groups map yields a null name instead of propagating.
     */
    override fun getName(): String? = runCatching {
        formatFingerprint(fingerPrinter.groupsMap.value)
    }.getOrNull()

    override fun getState(): FingerprintTests = FingerprintTests(fingerPrinter.groupsMap.value)
}
