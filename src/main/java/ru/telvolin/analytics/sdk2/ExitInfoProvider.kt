package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import android.app.ApplicationExitInfo

internal class ExitInfoProvider(
    private val systemManagerWrapper: SystemManagerWrapper,
    private val libBuildConfig: AppInfoProvider,
    private val packageName: String
) : ExitInfoSource {
    @SuppressLint("NewApi")
    override fun getExitInfos(): List<ApplicationExitInfo>? {
        // Null below Android 11 (R) or without an ActivityManager. pid 0 and maxNum 0 request
        // every recorded exit of the package.
        return if (libBuildConfig.isROrAbove()) {
            systemManagerWrapper
                .getActivityManager()
                ?.getHistoricalProcessExitReasons(packageName, 0, 0)
        } else null
    }
}
