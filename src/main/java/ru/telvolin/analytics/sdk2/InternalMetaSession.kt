/*
 * Holds session metadata; every field defaults to empty, zero or null.
 */
package ru.telvolin.analytics.sdk2

data class InternalMetaSession(
    val sid: String = "",
    val mc: Long = 0,
    val sc: Long = 0,
    val devSc: Int = 0,
    val deeplinkMc: Int? = null,
)
