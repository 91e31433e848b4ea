package ru.telvolin.analytics.sdk2

import java.util.LinkedHashMap

class DeviceInfoMapProvider(
    private val osBuildInfoProvider: BuildInfoCollector,
    private val codecInfoProvider: CodecInfoCollector,
    private val securityInfoProvider: SecurityInfoCollector,
) : CacheSnapshotProvider {

    /**
     * The collectors are queried again on every read. Each valid item stores its duration, under
     * the same key that sentEvents uses for the value.
     */
    override val pendingEvents: LinkedHashMap<String, Any?>
        get() {
            // LinkedHashMap keeps keys in insertion order.
            val m = LinkedHashMap<String, Any?>()

            osBuildInfoProvider.getKernelVersion().let {
                TimedStringParam(it.value, it.duration).takeIf { it.isValid }?.let {
                    MapPutHelper.putLong(it.duration, m, "kernel_i")
                }
            }

            osBuildInfoProvider.getAndroidSdkVersion().let {
                TimedStringParam(it.value, it.duration).takeIf { it.isValid }?.let {
                    MapPutHelper.putLong(it.duration, m, "android_sdk_v")
                }
            }

            osBuildInfoProvider.getBuildFingerprint().let {
                TimedStringParam(it.value, it.duration).takeIf { it.isValid }?.let {
                    MapPutHelper.putLong(it.duration, m, "build_fp")
                }
            }

            codecInfoProvider.getCodecs().let {
                CodecList(it.value, it.duration)
            }

            securityInfoProvider.getEncryptionStatus().let {
                CacheItem(it.value, it.duration).takeIf { it.isValid }?.let {
                    MapPutHelper.putLong(it.duration, m, "encryption")
                }
            }

            securityInfoProvider.getSecurityProviders().let {
                ListValue(it.value, it.duration).takeIf { it.isValid }?.let {
                    MapPutHelper.putLong(it.duration, m, "securities")
                }
            }

            return m
        }

    /**
     * Keys and their order mirror pendingEvents, but the map holds the collected values instead of
     * durations.
     */
    override val sentEvents: LinkedHashMap<String, Any?>
        get() {
            val m = mutableMapOf<String, Any?>()

            osBuildInfoProvider.getKernelVersion().let {
                TimedStringParam(it.value, it.duration).takeIf { it.isValid }?.let {
                    m.put("kernel_i", it.value)
                }
            }

            osBuildInfoProvider.getAndroidSdkVersion().let {
                TimedStringParam(it.value, it.duration).takeIf { it.isValid }?.let {
                    m.put("android_sdk_v", it.value)
                }
            }

            osBuildInfoProvider.getBuildFingerprint().let {
                TimedStringParam(it.value, it.duration).takeIf { it.isValid }?.let {
                    m.put("build_fp", it.value)
                }
            }

            codecInfoProvider.getCodecs().let {
                CodecList(it.value, it.duration)
            }

            securityInfoProvider.getEncryptionStatus().let {
                CacheItem(it.value, it.duration).takeIf { it.isValid }?.let {
                    m.put("encryption", it.value)
                }
            }

            securityInfoProvider.getSecurityProviders().let {
                ListValue(it.value, it.duration).takeIf { it.isValid }?.let {
                    // Each provider becomes "name:<n>, info:<i>". A null list is recorded as "-2".
                    m["securities"] = it.items
                        ?.map { security -> "name:" + security.name + ", info:" + security.info }
                        ?: "-2"
                }
            }

            // The copy keeps the insertion order of m.
            return LinkedHashMap(m)
        }
}
