package app.ui

import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.CompletableDeferred

/**
 * Geocoder listener that completes a [CompletableDeferred] with the address list.
 */
class GeocodeCallback(private val result: CompletableDeferred<List<Address>?>) :
    Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {
        // Only the first completion counts. Later calls leave the result unchanged.
        result.complete(addresses)
    }

    override fun onError(errorMessage: String?) {
        result.complete(null)
    }
}
