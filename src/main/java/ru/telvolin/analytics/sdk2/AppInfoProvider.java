/*
 * Describes the device, the operating system build and the analytics library to callers, one fact
 * per query, including boolean checks for which platform release levels are reached and which
 * vendor service stacks are present.
 */
package ru.telvolin.analytics.sdk2;

public interface AppInfoProvider {
    boolean hasHuaweiServices();

    boolean hasAllServices();

    boolean isDebug();

    String getBuildTags();

    String getHardware();

    String getOsVersion();

    String getBrand();

    String getLibraryVersion();

    String getManufacturer();

    String getFingerprint();

    String getProduct();

    String getModel();

    String getPlatformName();

    String getDevice();

    String getLibraryPackage();

    int getSdkVersion();

    boolean hasNoServices();

    boolean isNOrAbove();

    boolean isQOrAbove();

    boolean hasGoogleServices();

    boolean isROrAbove();

    boolean isMOrAbove();

    boolean isPOrAbove();

    boolean isTiramisuOrAbove();

    boolean isSOrAbove();

    String[] getSupportedAbis();
}
