/*
 * Holds a deep link's location together with its parameter map.
 */
package ru.telvolin.analytics.sdk2

internal class DeepLinkData(
    val location: String,
    val params: Map<String, Any>
)
