package ru.telvolin.analytics.sdk2;

/**
 * Every getter suspends and returns Object, so callers cast the results themselves. getLocale and
 * getLocaleValue are separate calls, as are getDeviceInfo and getDeviceInfoValue.
 */
public interface DataProvider {
    Object getScreenInfo(kotlin.coroutines.Continuation continuation);

    Object getRooted(kotlin.coroutines.Continuation continuation);

    Object getDeviceInfoValue(kotlin.coroutines.Continuation continuation);

    Object getLocale(kotlin.coroutines.Continuation continuation);

    Object getLocaleValue(kotlin.coroutines.Continuation continuation);

    Object getLocationInfo(kotlin.coroutines.Continuation continuation);

    Object getManufacturer(kotlin.coroutines.Continuation continuation);

    Object getOsVersion(kotlin.coroutines.Continuation continuation);

    Object getNetworkInfo(kotlin.coroutines.Continuation continuation);

    Object getSimInfo(kotlin.coroutines.Continuation continuation);

    Object getObfuscation(kotlin.coroutines.Continuation continuation);

    Object getBrightness(kotlin.coroutines.Continuation continuation);

    Object getSessionId(kotlin.coroutines.Continuation continuation);

    Object getOaid(kotlin.coroutines.Continuation continuation);

    Object getDeviceInfo(kotlin.coroutines.Continuation continuation);

    Object getCarrier(kotlin.coroutines.Continuation continuation);

    Object getEmulator(kotlin.coroutines.Continuation continuation);

    Object getCpuCores(kotlin.coroutines.Continuation continuation);

    Object getNetwork(kotlin.coroutines.Continuation continuation);

    Object getPackageName(kotlin.coroutines.Continuation continuation);

    Object getMFID(kotlin.coroutines.Continuation continuation);
}
