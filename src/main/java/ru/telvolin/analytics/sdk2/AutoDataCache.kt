/*
 * Holds an optional cached value, its last fetch time and a fetch period that defaults to 30000.
 */
package ru.telvolin.analytics.sdk2

internal data class AutoDataCache<T>(
    val value: T? = null,
    val lastFetchTime: Long = 0L,
    val fetchPeriod: Int = 30000,
)
