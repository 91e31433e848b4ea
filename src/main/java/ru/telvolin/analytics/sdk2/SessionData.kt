/*
 * Immutable bundle of client, installation, launch, OS, device and app build identifiers. As a
 * data class it gets equals, hashCode, copy and componentN over every constructor field, so two
 * instances are equal only when all fields match. isEmulator is the only nullable field, so an
 * unknown emulator state is kept apart from false.
 */
package ru.telvolin.analytics.sdk2

data class SessionData(
    val clientId: String,
    val installationId: String,
    val launchId: Long,
    val mfid: String,
    val obfuscationState: String,
    val osName: String,
    val osVersion: String,
    val deviceModel: String,
    val deviceBrand: String,
    val deviceProductName: String,
    val deviceManufacturer: String,
    val deviceIndustrialName: String,
    val deviceFirmware: String,
    val applicationId: String,
    val appBuildNumber: String,
    val appVersionName: String,
    val appPackageName: String,
    val clientVersion: String,
    val clientPackageSuffix: String,
    val deviceScreenResolution: String,
    val deviceScreenDpi: String,
    val isEmulator: Boolean?,
    val isDebug: Boolean
) {
    /**
     * This replaces the generated toString. The text starts with "CrashStaticData" and labels
     * deviceScreenResolution and deviceScreenDpi as sRYx and maSDpiYx, so anything matching logged
     * output must use those labels.
     */
    override fun toString(): String {
        // Fields are printed in declaration order with plain string concatenation, so a null
        // isEmulator appears as the text null and empty strings leave nothing after the equals
        // sign.
        return "CrashStaticData(clientId=" + clientId + ", installationId=" + installationId +
            ", launchId=" + launchId + ", mfid=" + mfid + ", obfuscationState=" + obfuscationState +
            ", osName=" + osName + ", osVersion=" + osVersion + ", deviceModel=" + deviceModel +
            ", deviceBrand=" + deviceBrand + ", deviceProductName=" + deviceProductName +
            ", deviceManufacturer=" + deviceManufacturer + ", deviceIndustrialName=" + deviceIndustrialName +
            ", deviceFirmware=" + deviceFirmware + ", applicationId=" + applicationId +
            ", appBuildNumber=" + appBuildNumber + ", appVersionName=" + appVersionName +
            ", appPackageName=" + appPackageName + ", clientVersion=" + clientVersion +
            ", clientPackageSuffix=" + clientPackageSuffix + ", sRYx=" + deviceScreenResolution +
            ", maSDpiYx=" + deviceScreenDpi + ", isEmulator=" + isEmulator + ", isDebug=" + isDebug + ")"
    }
}
