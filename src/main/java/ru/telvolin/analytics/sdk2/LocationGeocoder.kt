/*
 * Resolves a location's coordinates to an AddressWrapper holding locality and country code through
 * Android's Geocoder, returning null when coordinates are missing or geocoding fails. One branch
 * suspends on the listener-based lookup; the other calls the blocking lookup directly.
 */
package ru.telvolin.analytics.sdk2

import android.annotation.SuppressLint
import android.location.Geocoder
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.telvolin.analytics.sdk2.logger.Logger
import java.util.Locale

internal class LocationGeocoder(
    private val contextProvider: AppContextProvider,
    private val libConfig: AppInfoProvider,
) : LocationResolver {

    @SuppressLint("NewApi")
    override suspend fun reverseGeocode(location: LocationWrapper): AddressWrapper? {
        val latitude = location.latitude
        val longitude = location.longitude

        // If either coordinate is missing, the method returns before any Geocoder is created.
        if (latitude == null || longitude == null) {
            Logger.d("MA_LOCATION", "Can't geocode")
            return null
        }

        return if (libConfig.isTiramisuOrAbove()) {
            // Listener-based geocoding; the listener resumes the continuation
            suspendCancellableCoroutine { cont ->
                try {
                    Geocoder(contextProvider.context, Locale.getDefault()).getFromLocation(latitude, longitude, 3, GeocodeContinuationListener(cont, this))
                } catch (e: Throwable) {
                    Logger.d("MA_LOCATION", "Can't geocode")
                    // Resuming with null here keeps the caller from staying suspended after a
                    // failure.
                    cont.resumeIfActive(null)
                }
            }
        } else {
            runCatching {
                val geocoder = Geocoder(contextProvider.context, Locale.getDefault())
                // Only the first of up to three results is used, so an empty result gives
                // AddressWrapper("", "") rather than null.
                val address = geocoder.getFromLocation(latitude, longitude, 3)?.firstOrNull()
                AddressWrapper(address?.locality.orEmpty(), address?.countryCode.orEmpty())
            }.onFailure {
                Logger.d("MA_LOCATION", "Can't geocode")
            }.getOrNull()
        }
    }
}
