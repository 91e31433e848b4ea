/*
 * Builds four groups of device data collectors on first use and exposes their values as one JSON
 * string and their durations as one summed total. Each group's collector is created lazily from
 * the shared wrappers, so no collector is built until groupsMap or groupsTotal is first read. Both
 * properties read the same Lazy instances, so each collector is built at most once and shared by
 * the two. groupsMap and groupsTotal are themselves cached after their first read.
 */
package ru.telvolin.analytics.sdk2

class DeviceGroupsHolder(
    private val contextProvider: AppContextProvider,
    private val systemManagerWrapper: SystemManagerWrapper,
    private val libBuildConfig: AppInfoProvider,
    private val memoryInfoProvider: FlowProvider,
) {

    private val groupIdsProvider: Lazy<DeviceIdsCollector> = lazy {
        DeviceIdsCollector(
            GsfIdProvider(systemManagerWrapper),
            DeviceIdProvider(libBuildConfig),
            AndroidIdProvider(systemManagerWrapper)
        )
    }
    private val groupHardwareProvider: Lazy<DeviceInfoCollector> = lazy {
        DeviceInfoCollector(
            DeviceHardwareInfo(libBuildConfig),
            memoryInfoProvider,
            SensorInfoCollector(systemManagerWrapper),
            InputDevicesCollector(systemManagerWrapper),
            BatteryHealth(contextProvider),
            CameraInfoCollector(systemManagerWrapper, libBuildConfig),
            OpenGlVersionProvider(systemManagerWrapper),
        )
    }

    private val groupSoftwareProvider: Lazy<DeviceInfoMapProvider> = lazy {
        DeviceInfoMapProvider(
            BuildInfoCollector(libBuildConfig),
            CodecInfoCollector(),
            SecurityInfoCollector(systemManagerWrapper)
        )
    }
    private val groupOsSettingsProvider: Lazy<DeviceSettingsParamCollector> = lazy {
        DeviceSettingsParamCollector(
            GlobalAndSecureSettingsSnapshot(systemManagerWrapper, libBuildConfig),
            SystemSettingsSnapshot(systemManagerWrapper),
            DeviceSettingsSnapshot(systemManagerWrapper),
            KeyguardInfo(systemManagerWrapper)
        )
    }

    /**
     * Keys are fixed group names, and each value is that collector's getValues() output. The whole
     * map is serialized by toJsonString once and cached, so later changes in device state never
     * reach this string.
     */
    val groupsMap by lazy {
        val groupIds = groupIdsProvider.value
        val groupHardware = groupHardwareProvider.value
        val groupSoftware = groupSoftwareProvider.value
        val groupOsSettings = groupOsSettingsProvider.value
        return@lazy mapOf(
            "group_ids" to groupIds.getValues(),
            "group_hardware" to groupHardware.getValues(),
            "group_software" to groupSoftware.getValues(),
            "group_os_settings" to groupOsSettings.getValues(),
        ).toJsonString()
    }

    /**
     * Merges the duration maps of all groups and sums the values, with null counted as 0. With + a
     * key present in two groups keeps only the later value, so it is counted once. Computed once
     * and cached.
     */
    val groupsTotal by lazy {
        // Reading the same Lazy providers as groupsMap means these durations come from the same
        // collector instances whose values were serialized, whichever property is read first.
        val groupIds = groupIdsProvider.value
        val groupHardware = groupHardwareProvider.value
        val groupSoftware = groupSoftwareProvider.value
        val groupOsSettings = groupOsSettingsProvider.value
        return@lazy (groupIds.getDurations() +
                groupHardware.getDurations() +
                groupSoftware.getDurations() +
                groupOsSettings.getDurations()).values.sumOf { (it as Long?) ?: 0L }
    }
}
