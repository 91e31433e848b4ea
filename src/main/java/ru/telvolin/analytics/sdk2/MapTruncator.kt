/*
 * Crops map values so that their string form fits length limits, and returns each result with
 * metadata that maps a key to the original length of a value it cut. Stage cropping sorts entries
 * and gives the first longLengthIndex of them the longer limit. Value cropping walks nested maps
 * and lists with one limit.
 */
package ru.telvolin.analytics.sdk2

/**
 * Provides functionality for trimming maps and their values, applying length limits
 * and recursive shrinking within nested collection structures.
 */
object MapTruncator {
    /**
     * Values at or under the limit come back unchanged with empty metadata; with a limit of 5,
     * "abcdefgh" becomes "abcde" with metadata {key: 8}.
     */
    fun truncateString(sizeLimit: Int, original: String, key: String) =
        if (original.length <= sizeLimit) {
            ShrinkResult(original, emptyMap())
        } else {
            ShrinkResult(original.take(sizeLimit), mapOf(key to original.length))
        }

    fun truncateMapByStage(
        toShrinkMap: Map<out Any?, Any?>,
        stageCfg: CropLimits,
    ): ShrinkResult<Map<String, Any?>> {
        return truncateMapByStageKeys(toShrinkMap, stageCfg, null)
    }

    /**
     * An empty input returns ShrinkResult.DEFAULT at once, and a null or empty truncationKeys list
     * sends every entry through cropping.
     */
    fun truncateMapByStageKeys(
        toShrinkMap: Map<out Any?, Any?>,
        stageCfg: CropLimits,
        truncationKeys: List<String>?
    ): ShrinkResult<Map<String, Any?>> {
        if (toShrinkMap.isEmpty()) return ShrinkResult.DEFAULT
        // Map key to string transform
        val sourceMap = LinkedHashMap<String, Any?>(maxOf(toShrinkMap.size, 16)).apply {
            // Keys pass through toString, so a null key becomes "null". Keys with the same string
            // form collapse into one entry, and the later value replaces the earlier one.
            toShrinkMap.forEach { (key, value) ->
                put(key.toString(), value)
            }
        }
        // Allocated to shrink
        val (sourceForProcessing, shrunk) = if(!truncationKeys.isNullOrEmpty()) {
            // Entries returned as shrunk are copied into the result with no cropping and no
            // metadata.
            MapKeyFilter.partitionByKeys(sourceMap, truncationKeys)
        } else {
            PartitionedParams(sourceMap, emptyMap())
        }
        if (sourceForProcessing.isEmpty()) return ShrinkResult(shrunk, emptyMap())
        // Val type transform
        val longestFirstList = sourceForProcessing
            .asSequence()
            .map { it.key to it.value }
            .sortedWith(sharedEmptyCache)

        // chunked throws unless longLengthIndex is positive. With a value of 2 and five entries,
        // the chunks hold 2, 2 and 1 entries, so the first two entries get longLength and the
        // other three get length.
        val parted = longestFirstList.chunked(stageCfg.longLengthIndex)
        val metadata = mutableMapOf<String, Int>()
        val params = buildMap<String, Any?> {
            putAll(shrunk)
            parted.forEachIndexed { ci, part ->
                // The first chunk is cropped with the longer limit
                val limit = if (ci == 0) stageCfg.longLength else stageCfg.length
                part.forEach { (key, value) ->
                    val stringValue = value.toString()
                    // Values within the limit are kept as they are
                    val truncated: ShrinkResult<Any?> = if (stringValue.length <= limit) {
                        // Lengths are measured on toString, so a null value counts as four
                        // characters. Cropped values become Strings, while kept values keep their
                        // own type.
                        ShrinkResult(value, emptyMap())
                    } else {
                        ShrinkResult(stringValue.take(limit), mapOf(key to stringValue.length))
                    }
                    this[key] = truncated.value
                    metadata.putAll(truncated.croppedMetadata)
                }
            }
        }
        return ShrinkResult(params, metadata)
    }

    /**
     * Unlike stage cropping, one itemLimit applies at every depth, and nested results share one
     * flat metadata map, so equal keys at different depths overwrite each other's lengths.
     */
    fun truncateMapValues(
        toShrinkMap: Map<out Any?, Any?>,
        itemLimit: Int
    ): ShrinkResult<Map<String, Any?>> {
        if (toShrinkMap.isEmpty()) return ShrinkResult.DEFAULT
        val truncatedData = mutableMapOf<String, Int>()
        val params = buildMap<String, Any?> {
            toShrinkMap.forEach { (key, value) ->
                val stringKey = key.toString()
                this[stringKey] = when (value) {
                    is Map<*, *> -> (value as Map<Any?, Any?>).let {
                            truncateMapValues(it, itemLimit).also { shrinkResult ->
                                if (shrinkResult.croppedMetadata.isNotEmpty()) {
                                    truncatedData.putAll(shrinkResult.croppedMetadata)
                                }
                        }
                    }.value

                    is List<*> -> value.map { item ->
                        when (item) {
                            is Map<*, *> -> (item as Map<Any?, Any?>).let {
                                    truncateMapValues(it, itemLimit).also { shrinkResult ->
                                        if (shrinkResult.croppedMetadata.isNotEmpty()) {
                                            truncatedData.putAll(shrinkResult.croppedMetadata)
                                        }
                                    }
                            }.value

                            else -> {
                                val stringItem = item.toString()
                                val shrinkResult: ShrinkResult<Any?> = if (stringItem.length <= itemLimit) {
                                    ShrinkResult(item, emptyMap())
                                } else {
                                    // Cropped list items are recorded under the list's own key.
                                    // With itemLimit 3, ["abcd", "xyzzy"] becomes ["abc", "xyz"],
                                    // and the metadata keeps only the last length, 5.
                                    ShrinkResult(stringItem.take(itemLimit), mapOf(stringKey to stringItem.length))
                                }
                                if (shrinkResult.croppedMetadata.isNotEmpty()) {
                                    truncatedData.putAll(shrinkResult.croppedMetadata)
                                }
                                shrinkResult.value
                            }
                        }
                    }

                    else -> {
                        val stringValue = value.toString()
                        val shrinkResult: ShrinkResult<Any?> = if (stringValue.length <= itemLimit) {
                            ShrinkResult(value, emptyMap())
                        } else {
                            ShrinkResult(stringValue.take(itemLimit), mapOf(stringKey to stringValue.length))
                        }
                        if (shrinkResult.croppedMetadata.isNotEmpty()) {
                            truncatedData.putAll(shrinkResult.croppedMetadata)
                        }
                        shrinkResult.value
                    }
                }
            }
        }

        return ShrinkResult(params, truncatedData.toMap())
    }

    /**
     * One comparator instance is shared by every stage sort.
     */
    val sharedEmptyCache = PairValueComparator<Any?, Any?>()
}
