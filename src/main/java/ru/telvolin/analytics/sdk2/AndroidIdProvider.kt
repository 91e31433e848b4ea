/*
 * Reads the secure ANDROID_ID setting once at construction, unless "androidId" is a reserved key,
 * in which case null is used, and combines it with a value taken beforehand into deviceInfo.
 */
package ru.telvolin.analytics.sdk2

import android.provider.Settings
import kotlin.time.TimeSource
import kotlin.time.TimedValue

internal class AndroidIdProvider(
    systemManagerWrapper: SystemManagerWrapper
) {
    val deviceInfo = run {
        val markWhenEnqueued = TimeSource.Monotonic.markNow()
        val androidId = if (AnalyticsConstants.reservedKeys.contains("androidId")) {
            null
        } else {
            val contentResolver = systemManagerWrapper.getContentResolver()
            SettingsReader.getSecureSetting(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }
        TimedValue(androidId, markWhenEnqueued.elapsedNow())
    }
}
