package ru.telvolin.analytics.sdk2;

/**
 * Every getter suspends and returns Object, so callers cast the results themselves. getLocale and
 * getLocaleValue are separate calls, as are getDeviceInfo and getDeviceInfoValue.
 */
public interface DataProvider {
    Object getScreenInfo(jj.c_2 continuation);

    Object getRooted(jj.c_2 continuation);

    Object getDeviceInfoValue(jj.c_2 continuation);

    Object getLocale(jj.c_2 continuation);

    Object getLocaleValue(jj.c_2 continuation);

    Object getLocationInfo(jj.c_2 continuation);

    Object getManufacturer(jj.c_2 continuation);

    Object getOsVersion(jj.c_2 continuation);

    Object getNetworkInfo(jj.c_2 continuation);

    Object getSimInfo(jj.c_2 continuation);

    Object getObfuscation(jj.c_2 continuation);

    Object getBrightness(jj.c_2 continuation);

    Object getSessionId(jj.c_2 continuation);

    Object getOaid(jj.c_2 continuation);

    Object getDeviceInfo(jj.c_2 continuation);

    Object getCarrier(jj.c_2 continuation);

    Object getEmulator(jj.c_2 continuation);

    Object getCpuCores(jj.c_2 continuation);

    Object getNetwork(jj.c_2 continuation);

    Object getPackageName(jj.c_2 continuation);

    Object getMFID(jj.c_2 continuation);
}
