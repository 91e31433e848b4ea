package ru.telvolin.analytics.sdk2;

import android.content.pm.PackageInfo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * fetch methods suspend and take a continuation frame, returning Object because they may return a
 * suspension marker. get methods answer synchronously.
 */
public interface DeviceInfoProvider2 {

    Object fetchDeviceInfo(ContinuationImpl continuation);

    Object fetchEmulatorState(FetchNetworkContinuation fetchNetworkContinuation);

    Object fetchFingerprint(FetchFingerprintContinuation fetchFingerprintContinuation);

    Object fetchFingerprintTest(FetchFingerprintTestContinuation fetchFingerprintTestContinuation);

    Object fetchGaid(FetchGaidContinuation fetchGaidContinuation);

    Object fetchManufacturer(ContinuationImpl continuation);

    Object fetchModel(ContinuationImpl continuation);

    Object fetchRootInfo(FetchOaidContinuation fetchOaidContinuation);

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
