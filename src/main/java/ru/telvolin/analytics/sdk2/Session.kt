/*
 * Holds one session's identifiers, counters, timeouts and timestamps. Every field defaults to
 * zero, empty or false, and only eventIndexInSession and sessionActiveTimeStart can change in
 * place.
 */
package ru.telvolin.analytics.sdk2

data class Session(
    val sessionId: String = "",
    val sessionIndex: Int = 0,
    val backgroundTimeStart: Long = 0,
    val backgroundTimeout: Int = 0,
    val backgroundCount: Long = 0,
    val isForeground: Boolean = false,
    val sessionActivationsCount: Long = 0,
    val sessionCountForDevice: Long = 0,
    var eventIndexInSession: Long = 0,
    var sessionActiveTimeStart: Long = 0,
    val sessionActiveTimeout: Int = 0,
    val startTimestamp: Long = 0,
    val lifetime: Int = 0,
)
