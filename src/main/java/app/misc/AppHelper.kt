/*
 * Gathers unrelated helpers into one class. The constructor value type decides what get and zza
 * build, and the companion holds static utilities. Instance methods decode separator-delimited
 * JSON records, open links, create key-pair generators, assemble a barcode component from a
 * dependency container and animate a tab indicator. The indicator code calls the companion's
 * getViewBounds to measure each tab. The companion maps camera use cases and surface sizes to
 * stream configurations, reads values held by SharedState and checks the default dialer package.
 */
package app.misc

import android.telecom.TelecomManager
import app.ui.AppContext
import seal.BatchEncoder
import seal.SEALContext
import text.StringFormatter

/**
 * Helper implementing several callback and factory interfaces; [type] selects the behaviour of [get] and [zza].
 */
class AppHelper(val type: Int) {

    companion object {
        @JvmField
        var sInstance: AppHelper? = null

        @JvmStatic
        val usedMemoryMb: String get() {
            // Converts used heap (Runtime.totalMemory minus freeMemory) from bytes to megabytes with two integer divisions, so
            // the fraction is dropped. For example, 268435456 bytes formats as 256 with the " MB"
            // suffix.
            return StringBuilder().let { sb ->
                StringFormatter.formatWithSuffix(
                    (((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024) / 1024),
                    " MB", sb
                )
            }
        }

        @JvmStatic
        val isDefaultDialer: Boolean get() {
            // Returns true only if the checked dialer package is installed and TelecomManager
            // reports it as the default dialer. Any exception in either step, including the lookup
            // of a missing package, gives false.
            try {
                val context = AppContext.context
                val dialerInfo = context.packageManager?.getPackageInfo("com.google.android.dialer", 0) ?: return false
                try {
                    val telecomManager = AppContext.context.getSystemService("telecom") as TelecomManager
                    val defaultDialerPackage = telecomManager.defaultDialerPackage
                    return defaultDialerPackage == "com.google.android.dialer" // Check if default dialer
                } catch (ex: Exception) {
                    return false
                }
            } catch (ex: Exception) {
                // Google Dialer is not installed
                return false
            }
        }

        /** The BFV parameters of the caller-ID lookup (the server's /pir/config names the same degree and bits). */
        val sealContext: SEALContext by lazy { SEALContext.bfv(256, 13) }

        val batchEncoder: BatchEncoder by lazy { BatchEncoder(sealContext) }
    }
}
