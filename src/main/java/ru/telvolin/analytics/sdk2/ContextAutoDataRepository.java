package ru.telvolin.analytics.sdk2;

import android.content.pm.PackageInfo;

/**
 * The device and app readings that ContextAutoDataRepositoryImpl answers and ContextDataCache caches. fetch
 * methods suspend and take a continuation frame, returning Object because they may return a
 * suspension marker. get and is methods answer synchronously.
 */
public interface ContextAutoDataRepository {

    Object fetchAppSetId(kotlin.coroutines.Continuation continuation);

    Object fetchNetworkData(kotlin.coroutines.Continuation continuation);

    Object fetchInstallState(kotlin.coroutines.Continuation continuation);

    Object fetchInstallationId(kotlin.coroutines.Continuation continuation);

    Object fetchFingerprint(kotlin.coroutines.Continuation fetchFingerprintContinuation);

    Object fetchFingerprintHash(kotlin.coroutines.Continuation fetchFingerprintTestContinuation);

    Object fetchOaid(kotlin.coroutines.Continuation fetchOaidContinuation);

    Object fetchGaid(kotlin.coroutines.Continuation fetchGaidContinuation);

    String getOrientation();

    Object getDeviceType();

    Object isCharging();

    Object isPowerSaveMode();

    Object getScreenData();

    Object getDiskFree();

    Object getMfid();

    String getAppBuildNumber();

    Object getOperator();

    Object getThermalState();

    Object getRamFree();

    Object isObfuscated();

    Object getBatteryLevel();

    PackageInfo getPackageInfo();
}
