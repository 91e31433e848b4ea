/*
 * Runs build and security probes and turns them into two maps keyed the same way: one holds how
 * long each probe took, the other holds the probed values. Both methods call the collectors again
 * on each use and wrap each result in a value item. A key is written only when its item passes
 * isValid, or isEnabled for security providers. Key order follows the order of the calls, and
 * LinkedHashMap keeps that order for callers that iterate.
 */
package ru.telvolin.analytics.sdk2

import java.util.LinkedHashMap

class DeviceInfoMapProvider(
    private val osBuildInfoProvider: BuildInfoCollector,
    private val codecInfoProvider: CodecInfoCollector,
    private val securityInfoProvider: SecurityInfoCollector,
) : CacheSnapshotProvider {

    /**
     * Durations are truncated by inWholeMilliseconds before wrapping, so a probe that took 2.7 ms
     * is passed as 2. The item's timestamp is then stored as a long under the key through
     * MapPutHelper.putLong.
     */
    override fun getDurations(): LinkedHashMap<String, Any?> =
        run {
            val m = LinkedHashMap<String, Any?>()

            osBuildInfoProvider.getKernelVersion().let {
                TextValueItem(it.value, it.duration.inWholeMilliseconds).takeIf { it.isValid }?.let {
                    MapPutHelper.putLong(it.timestamp, m, "kernel_i")
                }
            }

            osBuildInfoProvider.getAndroidSdkVersion().let {
                TextValueItem(it.value, it.duration.inWholeMilliseconds).takeIf { it.isValid }?.let {
                    MapPutHelper.putLong(it.timestamp, m, "android_sdk_v")
                }
            }

            osBuildInfoProvider.getBuildFingerprint().let {
                TextValueItem(it.value, it.duration.inWholeMilliseconds).takeIf { it.isValid }?.let {
                    MapPutHelper.putLong(it.timestamp, m, "build_fp")
                }
            }

            codecInfoProvider.codecs.let {
                ListValueItem(it.value, it.duration.inWholeMilliseconds)
            }

            securityInfoProvider.encryptionStatus.let {
                TextValueItem(it.value, it.duration.inWholeMilliseconds).takeIf { it.isValid }?.let {
                    MapPutHelper.putLong(it.timestamp, m, "encryption")
                }
            }

            securityInfoProvider.securityProviders.let {
                // Security providers are wrapped in ListValue and gated by isEnabled, not by
                // isValid, so this key can be present or absent independently of the text probes.
                ListValue(it.value, it.duration.inWholeMilliseconds).takeIf { it.isEnabled }?.let {
                    MapPutHelper.putLong(it.timestamp, m, "securities")
                }
            }

            m
        }

    /**
     * Keys and their order mirror getDurations, but the map holds the collected values instead of
     * durations.
     */
    override fun getValues(): LinkedHashMap<String, Any?> =
        run {
            // mutableMapOf returns a LinkedHashMap in Kotlin, so insertion order is kept here as
            // well.
            val m = mutableMapOf<String, Any?>()

            osBuildInfoProvider.getKernelVersion().let {
                TextValueItem(it.value, it.duration.inWholeMilliseconds).takeIf { it.isValid }?.let {
                    m.put("kernel_i", it.value)
                }
            }

            osBuildInfoProvider.getAndroidSdkVersion().let {
                TextValueItem(it.value, it.duration.inWholeMilliseconds).takeIf { it.isValid }?.let {
                    m.put("android_sdk_v", it.value)
                }
            }

            osBuildInfoProvider.getBuildFingerprint().let {
                TextValueItem(it.value, it.duration.inWholeMilliseconds).takeIf { it.isValid }?.let {
                    m.put("build_fp", it.value)
                }
            }

            codecInfoProvider.codecs.let {
                ListValueItem(it.value, it.duration.inWholeMilliseconds)
            }

            securityInfoProvider.encryptionStatus.let {
                TextValueItem(it.value, it.duration.inWholeMilliseconds).takeIf { it.isValid }?.let {
                    m.put("encryption", it.value)
                }
            }

            securityInfoProvider.securityProviders.let {
                ListValue(it.value, it.duration.inWholeMilliseconds).takeIf { it.isEnabled }?.let {
                    // Each provider becomes a string such as "name:X, info:Y". When items is null
                    // the key still gets the literal string "-2" instead of a list, so consumers
                    // of this map must accept either a list or a string here.
                    m["securities"] = it.items
                        ?.map { security -> "name:" + security.name + ", info:" + security.info }
                        ?: "-2"
                }
            }

            // The copy keeps the insertion order of m and matches the declared return type.
            LinkedHashMap(m)
        }
}
