package ru.telvolin.analytics.sdk2

import android.provider.Settings
import timing.ClockMark
import timing.MonotonicClock
import timing.TimedData2

/**
 * Every property is read once, at construction, and each pairs its value with a monotonic mark
 * taken just before the lookup.
 */
internal class SystemSettingsSnapshot2(
    systemManagerWrapper: SystemManagerWrapper,
    val libBuildConfig: AppInfoProvider
) {
    // Include settings value only if the key is not found in ReservedKeys


    val adbEnabled: TimedData2<String?> = run {
        // The mark is taken before the reserved-key check, so skipped reads are timed too.
        val startMark = MonotonicClock.now()
        val data = if (AnalyticsConstants.reservedKeys.contains("is_adb")) {
            null
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.contentResolver,
                Settings.Global.ADB_ENABLED
            )
        }
        TimedData2(ClockMark.of(startMark), data)
    }

    val developerOptionsEnabled: TimedData2<String?> = run {
        val startMark = MonotonicClock.now()
        val data = if (AnalyticsConstants.reservedKeys.contains("is_developer")) {
            null
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED
            )
        }
        TimedData2(ClockMark.of(startMark), data)
    }

    val httpProxy: TimedData2<String?> = run {
        val startMark = MonotonicClock.now()
        // Unlike the other properties, this one is never null. A reserved key gives "-1" and an
        // unset proxy gives the literal string "null".
        val data = if (AnalyticsConstants.reservedKeys.contains("proxy")) {
            "-1"
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.contentResolver,
                Settings.Global.HTTP_PROXY
            ) ?: "null"
        }

        TimedData2(ClockMark.of(startMark), data)
    }
    val transitionAnimationScale: TimedData2<String?> = run {
        val startMark = MonotonicClock.now()
        val data = if (AnalyticsConstants.reservedKeys.contains("activity_a_scl")) {
            null
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.contentResolver,
                Settings.Global.TRANSITION_ANIMATION_SCALE
            )
        }
        TimedData2(ClockMark.of(startMark), data)
    }
    val windowAnimationScale: TimedData2<String?> = run {
        val startMark = MonotonicClock.now()
        val data = if (AnalyticsConstants.reservedKeys.contains("window_a_scl")) {
            null
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.contentResolver,
                Settings.Global.WINDOW_ANIMATION_SCALE
            )
        }
        TimedData2(ClockMark.of(startMark), data)
    }

    val accessibilityEnabled: TimedData2<String?> = run {
        val startMark = MonotonicClock.now()
        val data = if (AnalyticsConstants.reservedKeys.contains("is_acsblt")) {
            null
        } else {
            // These accessibility keys live in the Secure table, not Global.
            SettingsReader.getSecureSetting(
                systemManagerWrapper.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        }
        TimedData2(ClockMark.of(startMark), data)
    }

    val touchExplorationEnabled: TimedData2<String?> = run {
        val startMark = MonotonicClock.now()
        val data = if (AnalyticsConstants.reservedKeys.contains("is_touch")) {
            null
        } else {
            SettingsReader.getSecureSetting(
                systemManagerWrapper.contentResolver,
                Settings.Secure.TOUCH_EXPLORATION_ENABLED
            )
        }
        TimedData2(ClockMark.of(startMark), data)
    }
    val defaultInputMethod: TimedData2<String?> = run {
        val startMark = MonotonicClock.now()
        val data = if (AnalyticsConstants.reservedKeys.contains("def_input")) {
            null
        } else {
            SettingsReader.getSecureSetting(
                systemManagerWrapper.contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
        }
        TimedData2(ClockMark.of(startMark), data)
    }
    val rttCallingMode: TimedData2<String?> = run {
        val startMark = MonotonicClock.now()
        // Read only when the build config reports a known tablet. Otherwise it is null, the same
        // as when the key is reserved.
        val data = if (AnalyticsConstants.reservedKeys.contains("is_rtt") || !libBuildConfig.isKnownTablet()) {
            null
        } else {
            SettingsReader.getSecureSetting(
                systemManagerWrapper.contentResolver,
                Settings.Secure.RTT_CALLING_MODE
            )
        }
        TimedData2(ClockMark.of(startMark), data)
    }
}
