/*
 * Reads three device settings once, during construction, and times each read with
 * measureTimedValue. A setting is null when its key is in AnalyticsConstants.reservedKeys or when
 * reading it throws.
 */
package ru.telvolin.analytics.sdk2

import android.media.RingtoneManager
import java.util.TimeZone
import kotlin.time.TimedValue
import kotlin.time.measureTimedValue

internal class DeviceSettingsSnapshot(private val systemManagerWrapper: SystemManagerWrapper) {

    val ringtoneSetting: TimedValue<String?> = measureTimedValue {
        // A reserved key skips the system call entirely, so the measured duration covers only this
        // check.
        if (AnalyticsConstants.reservedKeys.contains("ringtone_path")) {
            null
        } else {
            runCatching {
                RingtoneManager(systemManagerWrapper.context).getRingtoneUri(0)?.toString()
            }.getOrNull()
        }
    }

    val localesSetting: TimedValue<String?> = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("locales_i")) {
            null
        } else {
            runCatching {
                // An absent or empty locale list gives null rather than an empty string; otherwise
                // the locales are joined with a comma and a space.
                systemManagerWrapper.context.assets.locales?.asList()
                    .takeIf { !it.isNullOrEmpty() }
                    ?.joinToString()
            }.getOrNull()
        }
    }

    val timeZoneSetting: TimedValue<String?> = measureTimedValue {
        if (AnalyticsConstants.reservedKeys.contains("time_z")) {
            null
        } else {
            runCatching {
                TimeZone.getDefault()?.displayName
            }.getOrNull()
        }
    }

}
