/*
 * Holds an application's id, package name, version name and build number.
 */
package ru.telvolin.analytics.sdk2

data class AppData(
    val applicationId: String,
    val appPackageName: String,
    val appVersionName: String,
    val appBuildNumber: String,
)
