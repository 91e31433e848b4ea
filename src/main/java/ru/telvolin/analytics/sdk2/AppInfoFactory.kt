/*
 * Each invoke builds a new ExitInfoProvider from the shared system manager and app info, plus the
 * package name read from package info, or empty when that info is null.
 */
package ru.telvolin.analytics.sdk2

internal class AppInfoFactory(private val dependencies: AnalyticsComponents) :
    () -> ExitInfoProvider {
    override fun invoke(): ExitInfoProvider {
        val systemManagerWrapper = dependencies.sharedDI.systemManager
        val libBuildConfig = dependencies.sharedDI.appInfo
        val deviceInfoProvider = dependencies.sharedDI.autoDataRepo
        val packageInfo = deviceInfoProvider.getPackageInfo()
        return ExitInfoProvider(systemManagerWrapper, libBuildConfig, packageInfo?.packageName ?: "")
    }
}
