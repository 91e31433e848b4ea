/*
 * Looks up the vendor and name of every device sensor once, at construction, keeping the list with
 * the time the lookup took.
 */
package ru.telvolin.analytics.sdk2

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import kotlin.time.measureTimedValue

class SensorInfoCollector(
    systemManagerWrapper: SystemManagerWrapper,
) {
    val sensorInfo = measureTimedValue {
        // The sensor list is collected before the elapsed time is taken.
        if (!AnalyticsConstants.reservedKeys.contains("sens_i")) {
            // Any failure, or a missing or non-SensorManager service, yields null; the key sens_i
            // in reservedKeys skips the lookup.
            kotlin.runCatching {
                systemManagerWrapper.context.getSystemService(Context.SENSOR_SERVICE).let { service ->
                    service as? SensorManager
                }?.getSensorList(Sensor.TYPE_ALL)?.map { SensorInfoModel(it.vendor, it.name) }
            }.getOrNull()
        } else {
            null
        }
    }
}
