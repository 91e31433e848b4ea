/*
 * Holds a parameter map split into kept and removed entries; EMPTY has both empty.
 */
package ru.telvolin.analytics.sdk2

data class PartitionedParams(
    val remaining: Map<String, Any?>,
    val removed: Map<String, Any?>,
) {
    companion object {
        val EMPTY = PartitionedParams(emptyMap(), emptyMap())
    }
}
