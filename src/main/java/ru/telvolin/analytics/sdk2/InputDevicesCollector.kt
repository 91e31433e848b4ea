package ru.telvolin.analytics.sdk2

import kotlin.time.measureTimedValue

class InputDevicesCollector(private val wrapper: SystemManagerWrapper) {
    /**
     * Computed once at construction; holds the device list plus the time spent.
     */
    val snapshot = measureTimedValue {
        // A reserved key skips the query and yields null.
        if (ReservedKeys.keys.contains("input_dev_i")) return@measureTimedValue null
        try {
            // Ids whose device lookup fails become null entries. A zero vendor id becomes "-2".
            // Any exception yields null.
            wrapper.inputManager?.inputDeviceIds?.map { deviceId ->
                wrapper.inputManager?.getInputDevice(deviceId)?.let { device ->
                    InputDeviceModel(
                        vendor = device.vendorId.takeIf { it != 0 }?.toString() ?: "-2",
                        device = device.name
                    )
                }
            }?.toMutableList()
        } catch (e: Throwable) {
            null
        }
    }
}
