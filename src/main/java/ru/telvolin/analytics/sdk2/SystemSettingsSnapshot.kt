/*
 * Captures seven system settings once, at construction, and pairs each value with the time its
 * read took. A setting whose label is in AnalyticsConstants.reservedKeys is skipped and stored as
 * null, but it still carries a measured duration. Values come through SettingsReader, so a missing
 * resolver or a failed query also gives null.
 */
package ru.telvolin.analytics.sdk2

import kotlin.time.TimedValue
import kotlin.time.measureTimedValue

internal class SystemSettingsSnapshot(systemManagerWrapper: SystemManagerWrapper) {

    val alarmPath: TimedValue<String?>
    val dateFormat: TimedValue<String?>
    val screenOffTimeout: TimedValue<String?>
    val endButtonBehavior: TimedValue<String?>
    val fontScale: TimedValue<String?>
    val autoReplace: TimedValue<String?>
    val autoPunctuate: TimedValue<String?>

    init {
        // Each check uses the snapshot's own label, which differs from the settings key that is
        // read. For example, the label font_scl guards the key font_scale.
        val reserved = AnalyticsConstants.reservedKeys
        // Reads run in declaration order. A content resolver is requested again for each setting
        // that is not reserved.
        alarmPath = measureTimedValue {
            if (reserved.contains("alarm_path")) null else SettingsReader.getSystemSetting(systemManagerWrapper.getContentResolver(), "alarm_alert")
        }
        dateFormat = measureTimedValue {
            if (reserved.contains("date_format")) null else SettingsReader.getSystemSetting(systemManagerWrapper.getContentResolver(), "time_12_24")
        }
        screenOffTimeout = measureTimedValue {
            if (reserved.contains("screen_off_time")) null else SettingsReader.getSystemSetting(systemManagerWrapper.getContentResolver(), "screen_off_timeout")
        }
        endButtonBehavior = measureTimedValue {
            if (reserved.contains("end_btn_bh")) null else SettingsReader.getSystemSetting(systemManagerWrapper.getContentResolver(), "end_button_behavior")
        }
        fontScale = measureTimedValue {
            if (reserved.contains("font_scl")) null else SettingsReader.getSystemSetting(systemManagerWrapper.getContentResolver(), "font_scale")
        }
        autoReplace = measureTimedValue {
            if (reserved.contains("is_txt_replace")) null else SettingsReader.getSystemSetting(systemManagerWrapper.getContentResolver(), "auto_replace")
        }
        autoPunctuate = measureTimedValue {
            if (reserved.contains("is_txt_validate")) null else SettingsReader.getSystemSetting(systemManagerWrapper.getContentResolver(), "auto_punctuate")
        }
    }
}
