/*
 * Turns four device-setting snapshot providers into two parallel insertion-ordered maps. getValues
 * maps each short key to the setting's value, and getDurations maps the same key to the wrapper's
 * timestamp. Every setting follows one path: it is read from its provider, wrapped with its value
 * and its duration in whole milliseconds, kept only when the wrapper's flag is true, and then
 * stored under a fixed key. The two methods share no state besides the providers and can be called
 * in any order. Each call builds a fresh map.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.MapPutHelper.putSetting

/**
 * The four providers are only read here. The global/secure snapshot feeds nine keys, the system
 * snapshot seven, the personalization snapshot two and the keyguard snapshot one, so a call yields
 * at most nineteen entries.
 */
internal class DeviceSettingsParamCollector(
    private val settingsInfoProvider: GlobalAndSecureSettingsSnapshot,
    private val sysSettingsInfoProvider: SystemSettingsSnapshot,
    private val personalizationInfoProvider: DeviceSettingsSnapshot,
    private val pinSecurityProvider: KeyguardInfo,
) : CacheSnapshotProvider {
    /**
     * Iteration order of the result follows the order of the blocks below, because LinkedHashMap
     * keeps insertion order. A setting whose flag is false leaves its key out, so when nothing is
     * valid the result is an empty map, never null.
     */
    override fun getValues(): LinkedHashMap<String, Any> {
        // Local to this call, so nothing from a previous call carries over into the result.
        val sentParams = LinkedHashMap<String, Any>()

        // Every block works the same way. let builds the wrapper from the snapshot's value and its
        // duration in whole milliseconds, and takeIf yields null when isValid is false. The safe
        // call then skips putSetting, so an invalid setting adds no key at all. Moving a block
        // changes where its key sits in the map.
        settingsInfoProvider.adbEnabled.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "is_adb") }

        settingsInfoProvider.developerOptionsEnabled.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "is_developer") }

        settingsInfoProvider.httpProxy.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "proxy") }

        settingsInfoProvider.transitionAnimationScale.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "activity_a_scl") }

        settingsInfoProvider.windowAnimationScale.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "window_a_scl") }

        settingsInfoProvider.accessibilityEnabled.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "is_acsblt") }

        settingsInfoProvider.touchExplorationEnabled.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "is_touch") }

        settingsInfoProvider.defaultInputMethod.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "def_input") }

        settingsInfoProvider.rttCallingMode.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "is_rtt") }

        // From here on the values come from the system-settings snapshot, but they pass through
        // the same TextValueItem check and putSetting call as the block above.
        sysSettingsInfoProvider.alarmPath.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "alarm_path") }

        sysSettingsInfoProvider.dateFormat.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "date_format") }

        sysSettingsInfoProvider.screenOffTimeout.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "screen_off_time") }

        sysSettingsInfoProvider.endButtonBehavior.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "end_btn_bh") }

        sysSettingsInfoProvider.fontScale.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "font_scl") }

        sysSettingsInfoProvider.autoReplace.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "is_txt_replace") }

        sysSettingsInfoProvider.autoPunctuate.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { putSetting(it.value, sentParams, "is_txt_validate") }

        // These two use StringSetting instead of TextValueItem, so their validity follows
        // StringSetting.isSet.
        personalizationInfoProvider.ringtoneSetting.let { StringSetting(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isSet }
            ?.let { putSetting(it.value, sentParams, "ringtone_path") }

        // Like the ringtone, the time zone is dropped only when StringSetting.isSet is false,
        // whatever TextValueItem.isValid would say about the same value.
        personalizationInfoProvider.timeZoneSetting.let { StringSetting(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isSet }
            ?.let { putSetting(it.value, sentParams, "time_z") }

        // The keyguard state goes through StringTimestampKey, whose active flag decides whether
        // "is_pin" appears.
        pinSecurityProvider.keyguardState.let { StringTimestampKey(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.active }
            ?.let { putSetting(it.value, sentParams, "is_pin") }

        // The caller gets the map itself, but a new one is built on every call, so changes a
        // caller makes to it do not reach later calls.
        return sentParams
    }

    /**
     * Same keys as getValues, each mapped to the snapshot's timestamp instead of its value. A
     * new setting must be added to both methods with the same key and wrapper. Otherwise one map
     * holds a key the other lacks.
     */
    override fun getDurations(): LinkedHashMap<String, Long> {
        // Values are Long because each entry stores the wrapper's timestamp. The setting's own
        // value is never put into this map.
        val sentParams = LinkedHashMap<String, Long>()
        // The providers are read again here, not shared with getValues. A snapshot that
        // changes between the two calls can therefore give a timestamp from a different reading
        // than the sent value.
        settingsInfoProvider.adbEnabled.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("is_adb", it.timestamp) }

        // The key strings must match getValues character for character. For example,
        // "is_developer" written differently here would leave the two maps with unmatched keys.
        settingsInfoProvider.developerOptionsEnabled.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("is_developer", it.timestamp) }

        settingsInfoProvider.httpProxy.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("proxy", it.timestamp) }

        settingsInfoProvider.transitionAnimationScale.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("activity_a_scl", it.timestamp) }

        settingsInfoProvider.windowAnimationScale.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("window_a_scl", it.timestamp) }

        settingsInfoProvider.accessibilityEnabled.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("is_acsblt", it.timestamp) }

        settingsInfoProvider.touchExplorationEnabled.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("is_touch", it.timestamp) }

        settingsInfoProvider.defaultInputMethod.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("def_input", it.timestamp) }

        settingsInfoProvider.rttCallingMode.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("is_rtt", it.timestamp) }

        // The system-settings block starts here, in the same position as in getValues, so the key
        // order of the two maps lines up.
        sysSettingsInfoProvider.alarmPath.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("alarm_path", it.timestamp) }

        sysSettingsInfoProvider.dateFormat.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("date_format", it.timestamp) }

        sysSettingsInfoProvider.screenOffTimeout.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("screen_off_time", it.timestamp) }

        sysSettingsInfoProvider.endButtonBehavior.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("end_btn_bh", it.timestamp) }

        sysSettingsInfoProvider.fontScale.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("font_scl", it.timestamp) }

        sysSettingsInfoProvider.autoReplace.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("is_txt_replace", it.timestamp) }

        sysSettingsInfoProvider.autoPunctuate.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isValid }
            ?.let { sentParams.put("is_txt_validate", it.timestamp) }

        // let returns the result of put, which is the previous value for the key, and that result
        // is discarded. Each key is written at most once per call, so no entry is overwritten.
        personalizationInfoProvider.ringtoneSetting.let { StringSetting(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isSet }
            ?.let { sentParams.put("ringtone_path", it.timestamp) }

        personalizationInfoProvider.timeZoneSetting.let { StringSetting(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.isSet }
            ?.let { sentParams.put("time_z", it.timestamp) }

        // This uses the active flag and StringTimestampKey exactly as getValues does, so if the
        // snapshot is unchanged between the calls, is_pin appears in both maps or in neither.
        pinSecurityProvider.keyguardState.let { StringTimestampKey(it.value, it.duration.inWholeMilliseconds) }
            .takeIf { it.active }
            ?.let { sentParams.put("is_pin", it.timestamp) }

        // Entries that pass their check appear in the same order as in getValues, because both
        // methods go through the settings in the same sequence.
        return sentParams
    }
}
