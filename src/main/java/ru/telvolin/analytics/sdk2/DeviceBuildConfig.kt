/*
 * Reads device build properties and fixed library constants into fields once, when an instance is
 * constructed, and serves them through AppInfoProvider getters. The version checks compare the
 * cached SDK level against platform version codes. The vendor-service flags are worked out once
 * from a fixed vendor string.
 */
package ru.telvolin.analytics.sdk2

import android.os.Build
import java.util.Locale

internal class DeviceBuildConfig : AppInfoProvider {

    /**
     * Every isXOrAbove check compares against this cached value, not against a fresh platform
     * read.
     */
    private val sdkVersion = android.os.Build.VERSION.SDK_INT
    private val platform = "Android"
    private val release: String = android.os.Build.VERSION.RELEASE
    /**
     * This must stay declared above the four flag fields. Properties initialize in declaration
     * order, so if it came later, matchesVendor would read it before it is set.
     */
    private val mobileServicesVendor = "google"
    private val hasGoogleServicesFlag = matchesVendor(VendorService.GOOGLE)
    private val hasHuaweiServicesFlag = matchesVendor(VendorService.HUAWEI)
    private val hasAllServicesFlag = matchesVendor(VendorService.ALLSERV)
    private val hasNoServicesFlag = matchesVendor(VendorService.NOSERV)
    private val libVersion = "2.7.0"
    private val buildManufacturer: String = android.os.Build.MANUFACTURER
    private val buildBrand: String = android.os.Build.BRAND
    private val model: String = android.os.Build.MODEL
    private val device: String = android.os.Build.DEVICE
    private val buildHardware = android.os.Build.HARDWARE
    private val buildProduct: String = android.os.Build.PRODUCT
    private val fingerprint: String = android.os.Build.FINGERPRINT
    /**
     * getSupportedAbis returns this array itself, so a change made by one caller is seen by every
     * later caller.
     */
    private val abis: Array<String> = android.os.Build.SUPPORTED_ABIS
    private val libPackage = "ru.telvolin.analytics.sdk2"
    private val tags = android.os.Build.TAGS

    override fun getSdkVersion(): Int = sdkVersion

    override fun getFingerprint(): String = fingerprint

    override fun getLibraryPackage(): String = libPackage

    override fun getModel(): String = model

    override fun getBrand(): String = buildBrand

    override fun getHardware(): String = buildHardware

    override fun getDevice(): String = device

    override fun getLibraryVersion(): String = libVersion

    override fun getProduct(): String = buildProduct

    override fun getBuildTags(): String = tags

    override fun getOsVersion(): String = release

    override fun getSupportedAbis(): Array<String> = abis

    override fun getPlatformName(): String = platform

    override fun getManufacturer(): String = buildManufacturer

    /**
     * For example, on SDK level 31, isSOrAbove and isROrAbove are true while isTiramisuOrAbove is
     * false.
     */
    override fun isTiramisuOrAbove(): Boolean = sdkVersion >= Build.VERSION_CODES.TIRAMISU

    override fun isSOrAbove(): Boolean = sdkVersion >= Build.VERSION_CODES.S

    override fun isMOrAbove(): Boolean = sdkVersion >= Build.VERSION_CODES.M

    override fun isQOrAbove(): Boolean = sdkVersion >= Build.VERSION_CODES.Q

    override fun hasHuaweiServices(): Boolean = hasHuaweiServicesFlag

    override fun isROrAbove(): Boolean = sdkVersion >= Build.VERSION_CODES.R

    override fun hasGoogleServices(): Boolean = hasGoogleServicesFlag

    override fun hasNoServices(): Boolean = hasNoServicesFlag

    override fun isNOrAbove(): Boolean = sdkVersion >= Build.VERSION_CODES.N

    override fun isPOrAbove(): Boolean = sdkVersion >= Build.VERSION_CODES.P

    override fun hasAllServices(): Boolean = hasAllServicesFlag

    /** The SDK's own build flag: this is its release build. */
    override fun isDebug(): Boolean = false

    /**
     * Lowercases the vendor's value with the root locale and checks whether it occurs in the fixed
     * vendor string. The check is case-sensitive, and it gives the same answer for a given vendor
     * on every device.
     */
    fun matchesVendor(vendor: VendorService): Boolean {
        val content = mobileServicesVendor
        val marker = vendor.value.lowercase(Locale.ROOT)
        return content.contains(marker, ignoreCase = false)
    }
}
