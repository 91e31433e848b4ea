/*
 * Builds two parallel maps of device hardware details, keyed by short field names. One map holds
 * each field's value and the other holds the duration that its provider reported, in whole
 * milliseconds. Each field is read from a provider's value and duration and wrapped in a holder,
 * and the holder's flag decides whether the key is written. The two methods read the providers
 * separately, so their keys match only if no provider changes between the calls. The companion
 * extensions turn the input-device and camera lists into text lines.
 */
package ru.telvolin.analytics.sdk2

import java.util.LinkedHashMap

class DeviceInfoCollector(
    private val cpuInfoProvider: DeviceHardwareInfo,
    private val memoryInfoProvider: FlowProvider,
    private val sensorInfoProvider: SensorInfoCollector,
    private val inputDevicesInfoProvider: InputDevicesCollector,
    private val batteryInfoProvider: BatteryHealth,
    private val cameraInfoProvider: CameraInfoCollector,
    private val openglInfoProvider: OpenGlVersionProvider,
) : CacheSnapshotProvider {
    /**
     * Holds the timestamp of each field that passes its check. Keys and checks match
     * getValues, so both maps have the same keys in the same order.
     */
    override fun getDurations(): LinkedHashMap<String, Any?> {
        // A LinkedHashMap keeps insertion order, so keys come out in the order they are written
        // below.
        val destination = linkedMapOf<String, Any?>()

        // The provider's duration is cut to whole milliseconds and passed into the holder, which
        // returns it as timestamp.
        val abi = cpuInfoProvider.abi.value.let { abi -> TextValueItem(abi, cpuInfoProvider.abi.duration.inWholeMilliseconds) }
        if (abi.isValid) {
            MapPutHelper.putLong(abi.timestamp, destination, "abi")
        }

        val procCnt = cpuInfoProvider.processorCount.value.let { value ->
            IntegerValueHolder(value, cpuInfoProvider.processorCount.duration.inWholeMilliseconds)
        }
        // The holder types name their inclusion flag differently (isValid, enabled, ready, fixed),
        // and the getValues branches check the same flag for each key.
        if (procCnt.enabled) {
            MapPutHelper.putLong(procCnt.timeoutMs, destination, "proc_cnt")
        }

        // The memory provider's third, second and first flows feed ram_t, storage_inter_t and
        // storage_shared_t, in that order. The same mapping is repeated in getValues.
        val ramTotal = memoryInfoProvider.thirdFlow().value.let { value ->
            LongValueItem(value, memoryInfoProvider.thirdFlow().duration.inWholeMilliseconds)
        }
        if (ramTotal.isValid) {
            MapPutHelper.putLong(ramTotal.timestamp, destination, "ram_t")
        }
        val storageTotal = memoryInfoProvider.secondFlow().value.let { value ->
            LongValueItem(value, memoryInfoProvider.secondFlow().duration.inWholeMilliseconds)
        }
        if (storageTotal.isValid) {
            MapPutHelper.putLong(storageTotal.timestamp, destination, "storage_inter_t")
        }
        val storageShared = memoryInfoProvider.firstFlow().value.let { value ->
            LongValueItem(value, memoryInfoProvider.firstFlow().duration.inWholeMilliseconds)
        }
        if (storageShared.isValid) {
            MapPutHelper.putLong(storageShared.timestamp, destination, "storage_shared_t")
        }

        val inputDevices = inputDevicesInfoProvider.snapshot.value.let { value ->
            ItemListValue(value, inputDevicesInfoProvider.snapshot.duration.inWholeMilliseconds)
        }
        if (inputDevices.isValid) {
            MapPutHelper.putLong(inputDevices.timestamp, destination, "input_dev_i")
        }

        val batteryHealth = batteryInfoProvider.batteryHealth.value.let { value ->
            ValueEntry(value, batteryInfoProvider.batteryHealth.duration.inWholeMilliseconds)
        }
        if (batteryHealth.enabled) {
            MapPutHelper.putLong(batteryHealth.timestamp, destination, "bat_health")
        }
        val cam = cameraInfoProvider.cameraData.value.let { value ->
            EventBatch(value, cameraInfoProvider.cameraData.duration.inWholeMilliseconds)
        }
        if (cam.ready) {
            MapPutHelper.putLong(cam.timestamp, destination, "cam_i")
        }

        val opengl = openglInfoProvider.glVersionInfo.value.let { value ->
            FixedValueToken(value, openglInfoProvider.glVersionInfo.duration.inWholeMilliseconds)
        }
        if (opengl.fixed) {
            MapPutHelper.putLong(opengl.time, destination, "opengl_ver")
        }

        return destination
    }

    /**
     * Uses the same checks and keys as getDurations, but holds the field values instead of
     * their timestamps.
     */
    override fun getValues(): LinkedHashMap<String, Any?> {
        val destination = linkedMapOf<String, Any?>()

        // The providers are read again here rather than reusing getDurations results. A value that
        // changes between the two calls can put a key in one map but not the other.
        val abi = cpuInfoProvider.abi.value.let { abi -> TextValueItem(abi, cpuInfoProvider.abi.duration.inWholeMilliseconds) }
        if (abi.isValid) {
            destination["abi"] = abi.value
        }

        val procCnt = cpuInfoProvider.processorCount.value.let { value ->
            IntegerValueHolder(value, cpuInfoProvider.processorCount.duration.inWholeMilliseconds)
        }
        if (procCnt.enabled) {
            destination["proc_cnt"] = procCnt.value
        }

        val ramTotal = memoryInfoProvider.thirdFlow().value.let { value ->
            LongValueItem(value, memoryInfoProvider.thirdFlow().duration.inWholeMilliseconds)
        }
        if (ramTotal.isValid) {
            destination["ram_t"] = ramTotal.value
        }
        val storageTotal = memoryInfoProvider.secondFlow().value.let { value ->
            LongValueItem(value, memoryInfoProvider.secondFlow().duration.inWholeMilliseconds)
        }
        if (storageTotal.isValid) {
            destination["storage_inter_t"] = storageTotal.value
        }
        val storageShared = memoryInfoProvider.firstFlow().value.let { value ->
            LongValueItem(value, memoryInfoProvider.firstFlow().duration.inWholeMilliseconds)
        }
        if (storageShared.isValid) {
            destination["storage_shared_t"] = storageShared.value
        }

        val inputDevices = inputDevicesInfoProvider.snapshot.value.let { value ->
            ItemListValue(value, inputDevicesInfoProvider.snapshot.duration.inWholeMilliseconds)
        }
        if (inputDevices.isValid) {
            // If the holder passes its check but the device list is null, the string "-2" is
            // stored in place of the list.
            destination["input_dev_i"] = inputDevices.inputDevices.toInputDeviceMap() ?: "-2"
        }

        val batteryHealth = batteryInfoProvider.batteryHealth.value.let { value ->
            ValueEntry(value, batteryInfoProvider.batteryHealth.duration.inWholeMilliseconds)
        }
        if (batteryHealth.enabled) {
            destination["bat_health"] = batteryHealth.value
        }
        val cam = cameraInfoProvider.cameraData.value.let { value ->
            EventBatch(value, cameraInfoProvider.cameraData.duration.inWholeMilliseconds)
        }
        if (cam.ready) {
            // As with input devices, a null camera list under a passing check is stored as "-2".
            destination["cam_i"] = cam.items.toCameraInfoMap() ?: "-2"
        }

        val opengl = openglInfoProvider.glVersionInfo.value.let { value ->
            FixedValueToken(value, openglInfoProvider.glVersionInfo.duration.inWholeMilliseconds)
        }
        if (opengl.fixed) {
            destination["opengl_ver"] = opengl.value
        }

        return destination
    }

    companion object {
        /**
         * Each device becomes one line. For example, id 3 named Keyboard gives "id:3,
         * name:Keyboard". A null list gives null and an empty list gives an empty list.
         */
        fun List<InputDeviceModel>?.toInputDeviceMap(): List<String>? =
            this?.map { item ->
                "id:${item.id}, name:${item.name}"
            }

        /**
         * Each camera becomes one line. For example, facing 1, sensor orientation 90 and info
         * version 2 give "facing:1, sens_o:90, info:2". A null list gives null.
         */
        fun List<CameraInfoModel>?.toCameraInfoMap(): List<String>? =
            this?.map {
                val facing = it.facing
                val orientation = it.sensorOrientation
                val infoVersion = it.infoVersion
                "facing:$facing, sens_o:$orientation, info:$infoVersion"
            }
    }
}
