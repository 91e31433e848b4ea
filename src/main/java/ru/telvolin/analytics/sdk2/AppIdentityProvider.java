package ru.telvolin.analytics.sdk2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * get methods return values synchronously, while fetch methods suspend and receive a continuation
 * frame.
 */
public interface AppIdentityProvider {
    String getAppId();

    String getDeviceId();

    String getPayload();

    long getTimestamp();

    Object fetchAppId(ContinuationImpl continuation);

    Object fetchDeviceId(ContinuationImpl continuation);

    Object fetchPayload(ContinuationImpl continuation);

    Object fetchRegion(ContinuationImpl continuation);

    Object fetchSessionTimestamp(ContinuationImpl continuation);
}
