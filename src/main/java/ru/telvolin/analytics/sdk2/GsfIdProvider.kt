/*
 * Reads the GSF ID once, during construction, from the Google services content provider and stores
 * it with the time the lookup took. If "gsfId" is a reserved key, the lookup is skipped and the
 * value is null, but the skip is still timed. A missing resolver, a failed query or a failed
 * provider access each yields null, and the last two also write a verbose log.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import android.net.Uri
import kotlin.time.TimeSource
import kotlin.time.TimedValue
import ru.telvolin.analytics.sdk2.logger.Logger

class GsfIdProvider(
    private val systemManagerWrapper: SystemManagerWrapper,
) {

    val gsfIdInfo: TimedValue<String?>

    init {
        val startTime = TimeSource.Monotonic.markNow()
        val data = if (AnalyticsConstants.reservedKeys.contains("gsfId")) {
            null
        } else {
            getGsfId()
        }
        gsfIdInfo = TimedValue(data, startTime.elapsedNow())
    }

    @SuppressLint("UseKtx")
    fun getGsfId(): String? {
        val result = runCatching {
            // Without a content resolver, the result is null and nothing is logged.
            val contentResolver = systemManagerWrapper.getContentResolver() ?: return@runCatching null
            val uri = Uri.parse("content://com.google.android.gsf.gservices")
            try {
                ProviderHexReader.queryHexId(contentResolver, uri, arrayOf("android_id"))
            } catch (e: Exception) {
                Logger.v("MA_AUTO_DATA", "Failed to parse GSF ID:$e")
                null
            }
        }.onFailure {
            Logger.v("MA_AUTO_DATA", "Failed to get GSF Provider:$it")
        }
        return result.getOrNull()
    }
}
