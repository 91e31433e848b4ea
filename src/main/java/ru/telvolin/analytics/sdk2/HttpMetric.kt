/*
 * Holds HTTP metrics as strings. toString prints them under the MTHttpMetric name.
 */
package ru.telvolin.analytics.sdk2

data class HttpMetric(
    val metrics: Map<String, String>
) {
    override fun toString(): String = "MTHttpMetric(metrics=$metrics)"
}
