package ru.telvolin.analytics.sdk2

import java.util.Locale

/**
 * Splits parameter maps by key. The first part of each result holds the entries whose key is not
 * listed, the second those whose key is; both keep the map's order.
 */
internal object MapKeyFilter {

    fun partitionByKeys(map: Map<String, Any?>, keys: List<String>): PartitionedParams {
        val (listed, others) = map.entries.partition { it.key in keys }
        return PartitionedParams(others.associate { it.toPair() }, listed.associate { it.toPair() })
    }

    /**
     * Keys are compared in lower case with [keysInLowercase], so "clientid" matches "ClientID".
     */
    fun filter(stringAnyMap: Map<String, Any?>, keysInLowercase: List<String>): PartitionedParams {
        val (listed, others) = stringAnyMap.entries.partition { it.key.lowercase(Locale.ROOT) in keysInLowercase }
        return PartitionedParams(others.associate { it.toPair() }, listed.associate { it.toPair() })
    }
}
