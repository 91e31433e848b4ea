/*
 * Builds timestamped LocationWrapper values from an Android Location, keeping it as origin, or
 * from a bare coordinate pair.
 */
package ru.telvolin.analytics.sdk2

import android.location.Location
import kotlin.math.abs

internal object GeoPointFactory {
    fun fromLocation(
        location: Location?,
        timestamp: Long,
    ) = LocationWrapper(
        timestamp = timestamp,
        origin = location,
        latitude = location?.latitude,
        longitude = location?.longitude,
    )

    fun fromCoordinatePair(
        coordinates: Pair<Double?, Double?>,
        timestamp: Long,
    ) = LocationWrapper(
        timestamp = timestamp,
        origin = null,
        latitude = coordinates.first?.takeIf { latitude -> abs(latitude) <= 90.0 },
        longitude = coordinates.second?.takeIf { longitude -> abs(longitude) <= 180.0 },
    )
}
