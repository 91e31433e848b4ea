/*
 * Supplies the device, app, identifier, network and power values used for enrichment. Each fetch
 * uses the suspending calling style: it takes a Continuation and returns Object, which is either
 * the value or the coroutine suspension marker, so only suspending code can call these directly.
 */
package ru.telvolin.analytics.sdk2;

/**
 * The device context data that AnalyticsDataCollector and ExitInfoRepositoryImpl read, each value
 * cached by ContextDataCache for its own lifetime. Every getter suspends.
 */
public interface DataProvider {
    Object fetchAppData(kotlin.coroutines.Continuation<? super AppData> continuation);

    Object fetchAppSetId(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchInstallationId(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchInstallState(kotlin.coroutines.Continuation<? super InstallState> continuation);

    Object fetchMfid(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchIsObfuscated(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchOaid(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchGaid(kotlin.coroutines.Continuation<? super String> continuation);

    /**
     * The fingerprint is offered two ways: as the full FingerprintTests here, and as a String hash
     * from fetchFingerprintHash.
     */
    Object fetchFingerprint(kotlin.coroutines.Continuation<? super FingerprintTests> continuation);

    Object fetchFingerprintHash(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchScreenData(kotlin.coroutines.Continuation<? super ScreenData> continuation);

    Object fetchDeviceType(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchOrientation(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchNetwork(kotlin.coroutines.Continuation<? super NetworkData> continuation);

    /**
     * Free RAM and free disk space are typed only as Object, so callers have to check the actual
     * type before using them.
     */
    Object fetchRamFree(kotlin.coroutines.Continuation<? super Object> continuation);

    Object fetchDiskFree(kotlin.coroutines.Continuation<? super Object> continuation);

    /**
     * The charging state, low-power mode and battery level arrive boxed, as Boolean and Integer,
     * rather than as primitives.
     */
    Object fetchIsCharging(kotlin.coroutines.Continuation<? super Boolean> continuation);

    Object fetchLowPowerMode(kotlin.coroutines.Continuation<? super Boolean> continuation);

    Object fetchBatteryLevel(kotlin.coroutines.Continuation<? super Integer> continuation);

    Object fetchThermalState(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchOperator(kotlin.coroutines.Continuation<? super OperatorData> continuation);
}
