/*
 * Builds client and timestamped ids, reads the ANDROID_ID setting and resolves the WebView user
 * agent. getUserAgentOrNull calls getUserAgent. On API 28 and above, a non-main process first gets
 * its own WebView data directory through processToFileName and setDataDirectorySuffix, and only
 * then is getAgentFromWV called. A failure on that path gives null or the http.agent default and
 * does not throw.
 */
package ru.telvolin.analytics.sdk2.publicapi

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.webkit.WebSettings
import android.webkit.WebView
import kotlin.math.pow

internal object Helpers {

    private const val MILLS_IN_SECOND = 1000
    private const val M_CLIENT_NUMBER_POWER = 10

    @JvmStatic
    fun createMClientId(): String {
        // Math.random gives a value in [0, 1). It is scaled by 10^10 and truncated toward zero,
        // and the current Unix seconds are appended with no separator: 0.0000001 becomes 1000 and
        // 5000 ms becomes 5, giving "10005". The random part has no leading zeros, so the length
        // of the id varies.
        var num: Double = Math.random()
        num *= 10.0.pow(M_CLIENT_NUMBER_POWER)
        num = if (num.isNaN() || num.isInfinite()) num else if (num > 0.0) Math.floor(num) else Math.ceil(num)
        val sendNumber = num.toLong()
        val timeNow = System.currentTimeMillis().div(MILLS_IN_SECOND)
        return "$sendNumber$timeNow"
    }

    /**
     * Any exception from the settings query yields null and does not propagate.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        runCatching { Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) }.getOrNull()

    /**
     * ("abc", 42) gives "abc_42".
     */
    @JvmStatic
    fun getIdWithTimestamp(id: String, timeStamp: Long): String = "${id}_$timeStamp"

    // returns app's UA under context, returns null when failed
    @JvmStatic
    fun getUserAgentOrNull(context: Context?): String? =
        if (context != null)
            /**
             * defaultValue is returned only when setting the data directory suffix fails; any
             * other exception yields null.
             */
            runCatching {
                getUserAgent(
                    context = context,
                    packageName = context.packageName,
                    defaultValue = System.getProperty("http.agent"),
                    isSdk28 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                )
            }.getOrNull()
        else null

    internal fun getAgentFromWV(context: Context): String? =
        try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Throwable) {
            println("Get default user-agent error:$e")
            null
        }

    internal fun getUserAgent(
        context: Context,
        packageName: String,
        defaultValue: String?,
        isSdk28: Boolean,
    ): String? {
        if (!isSdk28) {
            return getAgentFromWV(context)
        }
        if (packageName != Application.getProcessName()) {
            // a non-main process gets its own WebView data directory before the first WebView-related call
            val processName = Application.getProcessName()
            val suffix = processToFileName(processName)
            // The return inside onFailure leaves getUserAgent with defaultValue; WebView throws
            // here if it has already been used in this process.
            runCatching { setDataDirectorySuffix(suffix) }.onFailure {
                println("($processName) Set user-agent data directory error:$it")
                return defaultValue
            }
        }
        return getAgentFromWV(context)
    }

    /**
     * "app:remote" becomes "app.remote".
     */
    internal fun processToFileName(processName: String): String = processName.replace(":", ".") // process_name contain ":"

    /**
     * Lint's API-level check is suppressed; getUserAgent calls this only when isSdk28 is true.
     */
    @SuppressLint("NewApi")
    internal fun setDataDirectorySuffix(fileName: String) {
        WebView.setDataDirectorySuffix(fileName)
    }
}
