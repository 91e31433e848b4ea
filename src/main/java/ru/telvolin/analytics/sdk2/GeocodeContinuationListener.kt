/*
 * Bridges the callback-based Geocoder listener into a suspended coroutine. The first address
 * resumes it with the locality and country code, and an error resumes it with null.
 */
package ru.telvolin.analytics.sdk2

import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.CancellableContinuation

internal class GeocodeContinuationListener(
    private val continuation: CancellableContinuation<AddressWrapper?>,
    private val resultSink: LocationGeocoder,
) : Geocoder.GeocodeListener {

    /**
     * An empty list still resumes with a wrapper holding two empty strings, not null.
     */
    override fun onGeocode(addresses: MutableList<Address>) {
        val address = addresses.firstOrNull()
        continuation.resumeIfActive(
            AddressWrapper(address?.locality ?: "", address?.countryCode ?: ""),
        )
    }

    override fun onError(errorMessage: String?) {
        continuation.resumeIfActive(null)
    }
}
