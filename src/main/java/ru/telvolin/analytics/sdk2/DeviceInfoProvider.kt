/*
 * Answers device questions for event fields: which vendor service stack is present, the ROM name
 * and version, root and emulator heuristics, per-core CPU frequencies, the user agent and the
 * launch id. Each property getter recomputes its answer on every read by querying build info,
 * system properties, files or processes, so repeated reads repeat the work. Most probes catch
 * failures and fall back to an empty string, false, null or zero. getIpV4V6 runs its lookup on the
 * default dispatcher.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.RandomAccessFile
import kotlinx.coroutines.withContext

class DeviceInfoProvider(
    private val dispatchers: DispatcherProvider,
    private val libBuildConfig: AppInfoProvider,
    private val appLaunchId: String,
    private val userAgentRepository: UserAgentProvider,
) : EventFields {

    /**
     * The checks run in order and the first true one wins, so a device that reports both Google
     * and Huawei services is reported as GOOGLE. If none match, the result is empty.
     */
    override val vendorService: String
        get() = when {
            libBuildConfig.hasGoogleServices() -> VendorService.GOOGLE.name
            libBuildConfig.hasHuaweiServices() -> VendorService.HUAWEI.name
            libBuildConfig.hasAllServices() -> VendorService.ALLSERV.name
            libBuildConfig.hasNoServices() -> VendorService.NOSERV.name
            else -> ""
        }

    override val romVersion: String
        get() {
            // The first property in romNames with a non-empty value decides the result, so the
            // iteration order of romNames sets priority. With no property set, the result is
            // empty.
            for ((prop, name) in RomVersionNames.romNames) {
                val version = SystemPropertyReader.getSystemProperty(prop)
                if (!version.isNullOrEmpty()) {
                    val display = formatOneUiVersion(libBuildConfig.getManufacturer(), name, version)
                    return "$name $display"
                }
            }
            return ""
        }

    override val isRooted: Boolean
        get() {
            // Check for test-keys (common in rooted/dev builds)
            try {
                val tags = libBuildConfig.getBuildTags()
                // A null tag string skips this check. Any exception from reading the tags is
                // ignored, so the path checks still run.
                if (tags != null && tags.contains("test-keys")) return true
            } catch (_: Throwable) {
            }
            // Check well-known su binary paths
            for (path in RetryHelper.knownPaths) {
                // A file access error counts as not found instead of ending the loop.
                val exists = runCatching { File(path).exists() }.getOrDefault(false)
                if (exists) return true
            }
            // Check if su binary is in PATH
            return hasSuBinary()
        }

    override val cpuFrequencies: String
        get() = runCatching {
            // One value per reported processor is joined with "|", for example
            // "1804|1804|null|2400". A core that cannot be read prints as "null", and when no core
            // can be read the result is empty.
            val count = Runtime.getRuntime().availableProcessors()
            (0 until count)
                .map { idx -> readCpuFreqMhz(idx) }
                .takeIf { freqs -> freqs.any { it != null } }
                ?.joinToString("|")
                ?: ""
        }.getOrDefault("")

    /**
     * Suspends until IpV4V6Coroutine returns the IPv4 and IPv6 pair on the default dispatcher.
     */
    @SuppressLint("VisibleForTests")
    override suspend fun getIpV4V6(): Pair<String, String> = withContext(dispatchers.getDefaultDispatcher(), IpV4V6Coroutine(null))

    override val userAgent: String?
        get() = userAgentRepository.userAgent

    /**
     * An empty or non-numeric launch id, such as "abc", yields 0 instead of throwing.
     */
    override val launchId: Long
        get() = appLaunchId.toLongOrNull() ?: 0L

    override val isEmulator: Boolean?
        get() = runCatching {
            val isGeneric = libBuildConfig.getBrand().startsWith("generic", ignoreCase = true) &&
                    libBuildConfig.getDevice().startsWith("generic", ignoreCase = true)
            // All three conditions must hold. Manufacturer and brand are compared case-sensitively
            // here, unlike the startsWith checks.
            val isGoogleEmulator = libBuildConfig.getManufacturer() == "Google" &&
                    libBuildConfig.getBrand() == "google" &&
                    libBuildConfig.getFingerprint().startsWith("google/sdk_gphone_", ignoreCase = true)
            isGeneric ||
                    isGoogleEmulator ||
                    libBuildConfig.getFingerprint().startsWith("generic", ignoreCase = true) ||
                    libBuildConfig.getFingerprint().startsWith("unknown", ignoreCase = true) ||
                    libBuildConfig.getHardware()?.contains("goldfish", ignoreCase = true) == true ||
                    libBuildConfig.getHardware()?.contains("ranchu", ignoreCase = true) == true ||
                    libBuildConfig.getModel().contains("google_sdk", ignoreCase = true) ||
                    libBuildConfig.getModel().contains("Emulator", ignoreCase = true) ||
                    libBuildConfig.getModel().contains("Android SDK built", ignoreCase = true) ||
                    libBuildConfig.getManufacturer().contains("Genymotion", ignoreCase = true) ||
                    libBuildConfig.getProduct().contains("google_sdk", ignoreCase = true) ||
                    libBuildConfig.getProduct().contains("sdk2", ignoreCase = true) ||
                    libBuildConfig.getProduct().contains("vbox86p", ignoreCase = true) ||
                    libBuildConfig.getProduct().contains("emulator", ignoreCase = true) ||
                    libBuildConfig.getProduct().contains("simulator", ignoreCase = true)
        }.getOrNull()

    private fun hasSuBinary(): Boolean {
        var process: Process? = null
        return try {
            // Runs which su. A first output line means su was found on PATH; no output or any
            // failure yields false.
            process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
            BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (_: Throwable) {
            false
        } finally {
            // Destroying the process in finally releases it whether reading succeeded or threw.
            process?.destroy()
        }
    }

    private companion object {
        /**
         * Reads the current CPU frequency in MHz for core [index], or null when unavailable.
         */
        fun readCpuFreqMhz(index: Int) = runCatching {
            // The sysfs value is in kHz, so dividing by 1000 gives MHz: 1804800 becomes 1804. A
            // missing file, empty file or non-numeric line yields null.
            RandomAccessFile(
                "/sys/devices/system/cpu/cpu$index/cpufreq/scaling_cur_freq", "r"
            ).use { it.readLine().toLong() / 1000 }
        }.getOrNull()

        private fun formatOneUiVersion(manufacturer: String, versionName: String?, version: String): String {
            // Only a Samsung device with the "One UI" name is reformatted. Any other ROM keeps the
            // raw property value.
            if (!manufacturer.lowercase().equals("samsung") || versionName != "One UI") return version

            return runCatching {
                // A non-numeric version throws here, and getOrDefault then returns the raw string.
                val versionNumber = version.toInt()

                // Zero or negative numbers are returned unchanged through a non-local return.
                if (versionNumber <= 0) {
                    return version
                }

                // Decodes a packed number: 50100 gives major 5, minor 1, patch 0 and so "5.1",
                // while 50102 gives "5.1.2".
                val major = versionNumber / 10000
                val minor = (versionNumber % 10000) / 100
                val patch = versionNumber % 100

                if (patch == 0) {
                    "$major.$minor"
                } else {
                    "$major.$minor.$patch"
                }
            }.getOrDefault(version)
        }
    }
}
