/*
 * Declares a source of app and device identity with two kinds of access: getters that answer at
 * once, and suspending fetches that take a continuation and return Object, because they may hand
 * back a suspension marker instead of the value.
 */
package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface AppIdentityProvider {
    String getUserAgent();

    String getVendorService();

    String getPayload();

    long getLaunchId();

    Object fetchCpuFrequencies(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchDeviceFirmware(kotlin.coroutines.Continuation<? super String> continuation);

    Object fetchIpV4V6(kotlin.coroutines.Continuation<? super kotlin.Pair<String, String>> continuation);

    Object fetchIsRooted(kotlin.coroutines.Continuation<? super Boolean> continuation);

    Object fetchIsEmulator(kotlin.coroutines.Continuation<? super Boolean> continuation);
}
