/*
 * Pairs a request key with the time until which it stays blocked.
 */
package ru.telvolin.analytics.sdk2

internal data class BlockedRequest(
    val requestKey: String,
    val blockUntil: Long
)
