/*
 * Takes a one-time snapshot of global and secure system settings, each paired with how long its
 * lookup took. All properties are computed eagerly during construction, in declaration order,
 * through the content resolver of the system manager wrapper, so creating an instance performs
 * every read on the constructing thread. A setting whose report key is in
 * AnalyticsConstants.reservedKeys is not read and stays null, except the proxy, which becomes
 * "-1"; the RTT mode also needs Android 9 or above through libBuildConfig.
 */
package ru.telvolin.analytics.sdk2

import android.provider.Settings
import kotlin.time.TimeSource
import kotlin.time.TimedValue

/**
 * libBuildConfig is kept as a public property; inside this class it is only used for the version
 * check behind rttCallingMode.
 */
internal class GlobalAndSecureSettingsSnapshot(
    systemManagerWrapper: SystemManagerWrapper,
    val libBuildConfig: AppInfoProvider
) {
    // Include settings value only if the key is not found in ReservedKeys


    val adbEnabled: TimedValue<String?> = run {
        // A monotonic mark keeps the recorded duration free of wall-clock changes; the elapsed
        // time covers only the reserved-key check and the lookup.
        val startMark = TimeSource.Monotonic.markNow()
        // For example, with "is_adb" reserved the value is null and the duration is near zero,
        // because no resolver query runs.
        val data = if (AnalyticsConstants.reservedKeys.contains("is_adb")) {
            null
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.getContentResolver(),
                Settings.Global.ADB_ENABLED
            )
        }
        TimedValue(data, startMark.elapsedNow())
    }

    val developerOptionsEnabled: TimedValue<String?> = run {
        val startMark = TimeSource.Monotonic.markNow()
        val data = if (AnalyticsConstants.reservedKeys.contains("is_developer")) {
            null
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED
            )
        }
        TimedValue(data, startMark.elapsedNow())
    }

    val httpProxy: TimedValue<String?> = run {
        val startMark = TimeSource.Monotonic.markNow()
        // Unlike the other keys, a reserved proxy is reported as the string "-1" and an unset
        // proxy as the string "null", so this value is never null.
        val data = if (AnalyticsConstants.reservedKeys.contains("proxy")) {
            "-1"
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.getContentResolver(),
                Settings.Global.HTTP_PROXY
            ) ?: "null"
        }

        TimedValue(data, startMark.elapsedNow())
    }
    val transitionAnimationScale: TimedValue<String?> = run {
        val startMark = TimeSource.Monotonic.markNow()
        val data = if (AnalyticsConstants.reservedKeys.contains("activity_a_scl")) {
            null
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.getContentResolver(),
                Settings.Global.TRANSITION_ANIMATION_SCALE
            )
        }
        TimedValue(data, startMark.elapsedNow())
    }
    val windowAnimationScale: TimedValue<String?> = run {
        val startMark = TimeSource.Monotonic.markNow()
        val data = if (AnalyticsConstants.reservedKeys.contains("window_a_scl")) {
            null
        } else {
            SettingsReader.getGlobalSetting(
                systemManagerWrapper.getContentResolver(),
                Settings.Global.WINDOW_ANIMATION_SCALE
            )
        }
        TimedValue(data, startMark.elapsedNow())
    }

    val accessibilityEnabled: TimedValue<String?> = run {
        val startMark = TimeSource.Monotonic.markNow()
        val data = if (AnalyticsConstants.reservedKeys.contains("is_acsblt")) {
            null
        } else {
            // From here on the lookups use the secure table through getSecureSetting, with the
            // same reserved-key rule as the global ones.
            SettingsReader.getSecureSetting(
                systemManagerWrapper.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
        }
        TimedValue(data, startMark.elapsedNow())
    }

    val touchExplorationEnabled: TimedValue<String?> = run {
        val startMark = TimeSource.Monotonic.markNow()
        val data = if (AnalyticsConstants.reservedKeys.contains("is_touch")) {
            null
        } else {
            SettingsReader.getSecureSetting(
                systemManagerWrapper.getContentResolver(),
                Settings.Secure.TOUCH_EXPLORATION_ENABLED
            )
        }
        TimedValue(data, startMark.elapsedNow())
    }
    val defaultInputMethod: TimedValue<String?> = run {
        val startMark = TimeSource.Monotonic.markNow()
        val data = if (AnalyticsConstants.reservedKeys.contains("def_input")) {
            null
        } else {
            SettingsReader.getSecureSetting(
                systemManagerWrapper.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
        }
        TimedValue(data, startMark.elapsedNow())
    }
    val rttCallingMode: TimedValue<String?> = run {
        val startMark = TimeSource.Monotonic.markNow()
        // Read only on Android 9 (P) or above. Otherwise it is null, the same
        // as when the key is reserved.
        val data = if (AnalyticsConstants.reservedKeys.contains("is_rtt") || !libBuildConfig.isPOrAbove()) {
            null
        } else {
            SettingsReader.getSecureSetting(
                systemManagerWrapper.getContentResolver(),
                Settings.Secure.RTT_CALLING_MODE
            )
        }
        TimedValue(data, startMark.elapsedNow())
    }
}
