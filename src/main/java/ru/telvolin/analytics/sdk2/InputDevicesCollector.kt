/*
 * Records, once at construction, the input devices the input manager reports, together with how
 * long the lookup took.
 */
package ru.telvolin.analytics.sdk2

import kotlin.time.measureTimedValue

class InputDevicesCollector(private val wrapper: SystemManagerWrapper) {
    val snapshot = measureTimedValue {
        // A reserved "input_dev_i" key skips the lookup and leaves a null value.
        if (AnalyticsConstants.reservedKeys.contains("input_dev_i")) return@measureTimedValue null
        try {
            // A zero vendor id becomes "-2", and a device that can't be fetched leaves a null
            // entry.
            wrapper.getInputManager()?.inputDeviceIds?.map { deviceId ->
                wrapper.getInputManager()?.getInputDevice(deviceId)?.let { device ->
                    InputDeviceModel(
                        id = device.vendorId.takeIf { it != 0 }?.toString() ?: "-2",
                        name = device.name
                    )
                }
            }?.toMutableList()
        } catch (e: Throwable) {
            null
        }
    }
}
