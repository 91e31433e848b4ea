/*
 * Reads the battery health once, when the object is built, from the sticky battery-changed
 * broadcast, turns its code into a short text label, and records how long the read took.
 */
package ru.telvolin.analytics.sdk2

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import kotlin.time.TimedValue
import kotlin.time.measureTimedValue

class BatteryHealth(contextProvider: AppContextProvider) {

    val batteryHealth: TimedValue<String> = measureTimedValue {
        // Returns "-1" without reading the battery when "bat_health" is a reserved key.
        if (AnalyticsConstants.reservedKeys.contains("bat_health")) "-1" else {
            // Passing a null receiver only returns the last sticky broadcast. A missing intent or
            // a missing extra both become -1.
            val batteryHealthCode = contextProvider.context
                .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                ?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) ?: -1
            // "-2" marks that no code was read. A code outside the six listed ones, such as
            // BATTERY_HEALTH_UNKNOWN, maps to "-1".
            if (batteryHealthCode != -1) {
                when (batteryHealthCode) {
                    BatteryManager.BATTERY_HEALTH_COLD -> "cold"
                    BatteryManager.BATTERY_HEALTH_DEAD -> "dead"
                    BatteryManager.BATTERY_HEALTH_GOOD -> "good"
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> "overheat"
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "over voltage"
                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "failure"
                    else -> "-1"
                }
            } else "-2"
        }
    }
}
