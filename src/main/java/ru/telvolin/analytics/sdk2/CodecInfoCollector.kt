/*
 * Lists the device's media codecs, each as its name plus its supported types joined into one
 * string. The list is built once, when the object is created, and the time that takes is recorded
 * with it.
 */
package ru.telvolin.analytics.sdk2

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import kotlin.time.measureTimedValue

class CodecInfoCollector {
    /**
     * Holds the list, or null, paired with how long it took to compute.
     */
    val codecs = measureTimedValue {
        val reservedKeys = AnalyticsConstants.reservedKeys

        // When "codec_i" is a reserved key, collection is skipped and the value is null.
        if (!reservedKeys.contains("codec_i")) {
            try {
                codecInfo(MediaCodecList(MediaCodecList.ALL_CODECS))
            } catch (e: Throwable) {
                // Any failure, including building the MediaCodecList, yields null instead of
                // propagating.
                null
            }
        } else {
            null
        }
    }

    companion object {

        fun codecInfo(
            mediaCodecList: MediaCodecList
        ): List<CodecInfoModel>? {
            // A null provider result stays null; types ["video/avc","video/hevc"] become
            // "video/avc, video/hevc".
            return CodecInfoProvider.getCodecInfoList(mediaCodecList)?.map { codec: MediaCodecInfo ->
                CodecInfoModel(
                    name = codec.name,
                    types = codec.supportedTypes.joinToString()
                )
            }
        }
    }
}
