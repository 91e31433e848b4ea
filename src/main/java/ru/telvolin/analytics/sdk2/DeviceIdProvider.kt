/*
 * Derives a device identifier when the DeviceIdProvider is built: it reads the MediaDrm
 * device-unique-id property, hashes it, and records how long the lookup took. The lookup is
 * skipped if "mediaDrmId" is among the reserved keys.
 */
package ru.telvolin.analytics.sdk2

import android.media.MediaDrm
import java.security.MessageDigest
import java.util.UUID
import kotlin.time.TimeSource
import kotlin.time.TimedValue

class DeviceIdProvider(
    val libBuildConfig: AppInfoProvider
) {

    /**
     * Evaluated in the constructor on the calling thread; any failure, such as an unsupported
     * scheme, gives a null value.
     */
    val deviceIdInfo: TimedValue<String?> = TimeSource.Monotonic.markNow().let { start ->
        val mediaDrmId = if ("mediaDrmId" !in AnalyticsConstants.reservedKeys) {
            runCatching {
                UUID(-1301668207276963122L, -6645017420763422227L).let {
                    MediaDrm(it).run {
                        val data = try {
                            getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                        } finally {
                            // The finally block frees the MediaDrm even if reading the property
                            // throws.
                            if (libBuildConfig.isPOrAbove()) close() else release()
                        }
                        // Only the SHA-256 hex digest, 64 lowercase characters, leaves this block,
                        // never the raw bytes.
                        MessageDigest.getInstance("SHA-256").run {
                            update(data)
                            digest().joinToString("") { byte -> "%02x".format(byte) }
                        }
                    }
                }
            }.getOrNull()
        } else null
        TimedValue(mediaDrmId, start.elapsedNow())
    }
}
