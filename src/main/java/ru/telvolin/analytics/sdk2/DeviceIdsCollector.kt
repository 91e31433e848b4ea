/*
 * Gathers three device identifiers (GSF id, MediaDrm id and Android id) into insertion-ordered
 * maps for a cache snapshot. Each provider's value and its duration in milliseconds are wrapped in
 * a TextValueItem. The entry is kept only if that item reports itself valid, so an invalid id is
 * left out instead of being stored empty. getValues stores the id strings. getDurations uses the
 * same keys and the same filter but stores each item's timestamp through putLong. Because the two
 * methods build their maps separately, each one checks validity on its own.
 */
package ru.telvolin.analytics.sdk2

import ru.telvolin.analytics.sdk2.MapPutHelper.putLong

internal class DeviceIdsCollector(
    private val gsfIdProvider: GsfIdProvider,
    private val mediaDrmIdProvider: DeviceIdProvider,
    private val androidIdProvider: AndroidIdProvider,
) : CacheSnapshotProvider {

    /**
     * Key order is fixed as gsfId, mediaDrmId, androidId. Any of them may be missing.
     */
    override fun getValues(): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>().apply {
            // Collect GsfId synchronously
            gsfIdProvider.gsfIdInfo.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }.takeIf { it.isValid }?.let { gsfIdInfo ->
                put("gsfId", gsfIdInfo.value)
            }

            // Collect MediaDrmId synchronously
            mediaDrmIdProvider.deviceIdInfo.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }.takeIf { it.isValid }?.let { drmIdInfo ->
                put("mediaDrmId", drmIdInfo.value)
            }

            // Collect AndroidId synchronously
            androidIdProvider.deviceInfo.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }.takeIf { it.isValid }?.let { androidIdInfo ->
                put("androidId", androidIdInfo.value)
            }
        }
    }

    /**
     * Same keys and validity filter as getValues, but each entry holds the id's timestamp
     * instead of its value.
     */
    override fun getDurations(): LinkedHashMap<String, Long> {
        // Each value stored here is the TextValueItem's timestamp, not the raw duration passed
        // into it.
        return linkedMapOf<String, Long>().apply {
            // Collect GsfId synchronously
            gsfIdProvider.gsfIdInfo.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }.takeIf { it.isValid }?.let { gsfIdInfo ->
                putLong(gsfIdInfo.timestamp, this, "gsfId")
            }

            // Collect MediaDrmId synchronously
            mediaDrmIdProvider.deviceIdInfo.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }.takeIf { it.isValid }?.let { drmIdInfo ->
                putLong(drmIdInfo.timestamp, this, "mediaDrmId")
            }

            // Collect AndroidId synchronously
            androidIdProvider.deviceInfo.let { TextValueItem(it.value, it.duration.inWholeMilliseconds) }.takeIf { it.isValid }?.let { androidIdInfo ->
                putLong(androidIdInfo.timestamp, this, "androidId")
            }
        }
    }

}
