/*
 * Holds a location sample's timestamp, its optional source Location and nullable coordinates.
 */
package ru.telvolin.analytics.sdk2

import android.location.Location

data class LocationWrapper(
    val timestamp: Long,
    val origin: Location?,
    val latitude: Double?,
    val longitude: Double?,
)
