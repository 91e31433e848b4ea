/*
 * Returns the codec list's entries as a List, or null when the array is empty, so callers never
 * get an empty list.
 */
package ru.telvolin.analytics.sdk2

import android.media.MediaCodecInfo
import android.media.MediaCodecList

internal object CodecInfoProvider {

    fun getCodecInfoList(codecList: MediaCodecList): List<MediaCodecInfo>? = codecList.codecInfos
        .takeIf { it.isNotEmpty() }
        ?.let(Array<MediaCodecInfo>::toList)
}
