/*
 * Holds static app and device identity fields as strings, each defaulting to empty so an instance
 * can be built from only the fields already known.
 */
package ru.telvolin.analytics.sdk2

data class InternalAppStatic(
    val ifa: String = "",
    val gaid: String = "",
    val oaid: String = "",
    val waid: String = "",
    val idfv: String = "",
    val fingerprintTests: String = "",
    val deviceManufacturer: String = "",
    val deviceModel: String = "",
    val osName: String = "",
    val osVersion: String = "",
    val applicationId: String = "",
    val appPackageName: String = "",
    val appVersionName: String = "",
    val appInstallationId: String = "",
    val appBuildNumber: String = "",
    val clientVersion: String = "",
    val deviceFirmware: String = "",
    val brand: String = "",
)
