package ru.telvolin.analytics.sdk2

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

class SensorInfoCollector(
    systemManagerWrapper: SystemManagerWrapper,
) {
    /**
     * Evaluated once, when the collector is constructed.
     */
    val sensorInfo = rm.l.b().let { markFrom ->
        // The sensor list is collected before the elapsed time is taken.
        val payload = if (!AnalyticsConstants.reservedKeys.contains("sens_i")) {
            // Any exception, or a service that is not a SensorManager, yields a null payload
            // instead of failing construction.
            kotlin.runCatching {
                systemManagerWrapper.context.getSystemService(Context.SENSOR_SERVICE).let { service ->
                    service as? SensorManager
                }?.getSensorList(Sensor.TYPE_ALL)?.map { SensorInfo(it.vendor, it.name) }
            }.getOrNull()
        } else {
            // When "sens_i" is reserved, the sensor list is never queried.
            null
        }
        rm.p_2(rm.m.a(markFrom), payload)
    }
}
