package ru.telvolin.analytics.sdk2;

import android.content.pm.PackageInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * fetch methods suspend and take a continuation frame, returning Object because they may return a
 * suspension marker. get methods answer synchronously.
 */
public interface DeviceInfoProvider2 {

    Object fetchDeviceInfo(kotlin.coroutines.Continuation continuation);

    Object fetchEmulatorState(kotlin.coroutines.Continuation fetchNetworkContinuation);

    Object fetchFingerprint(kotlin.coroutines.Continuation fetchFingerprintContinuation);

    Object fetchFingerprintTest(kotlin.coroutines.Continuation fetchFingerprintTestContinuation);

    Object fetchGaid(kotlin.coroutines.Continuation fetchGaidContinuation);

    Object fetchManufacturer(kotlin.coroutines.Continuation continuation);

    Object fetchModel(kotlin.coroutines.Continuation continuation);

    Object fetchRootInfo(kotlin.coroutines.Continuation fetchOaidContinuation);

    Object getBatteryInfo();

    Object getCpuInfo();

    Object getLocale();

    Object getManufacturer();

    Object getModel();

    Object getNetworkInfo();

    Object getOsVersion();

    PackageInfo getPackageInfo();

    String getPackageName();

    Object getScreenInfo();

    Object getSensors();

    Object getStorageInfo();

    Object getTimeZone();

    String getUserAgent();
}
