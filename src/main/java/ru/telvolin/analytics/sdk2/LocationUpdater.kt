/*
 * Keeps the address of the device's last reported location. Both save methods turn their input
 * into a LocationWrapper stamped with the current time and pass it to updateAddress. That method
 * reverse-geocodes under a mutex, so concurrent updates change lastGeoRequest and address
 * together. locationFlow reads the cached address without the lock and returns null until the
 * first lookup.
 */
package ru.telvolin.analytics.sdk2

import android.location.Location
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk2.logger.Logger

public class LocationUpdater(private val geoAddressDataSource: LocationResolver, timeSource: SystemCurrentTimeSource) : LocationProvider {
    private var address: AddressWrapper? = null

    private val mutex: Mutex

    private var lastGeoRequest: LocationWrapper? = null

    private val timeSource: SystemCurrentTimeSource

    init {
        this.mutex = Mutex()
        this.timeSource = timeSource
    }

    // Resolves the address only when the location differs from the last request
    suspend fun updateAddress(location: LocationWrapper) {
        // The geocoder is only called when the location differs from the previous request. A
        // repeat of the same location keeps the cached address unchanged.
        mutex.withLock { if (location != this.lastGeoRequest) {
            // The location is recorded before the lookup runs, so it counts as the last request
            // even if reverseGeocode returns null.
            lastGeoRequest = location
            address = geoAddressDataSource.reverseGeocode(location)
            val latitude: Double? = location.latitude
            val longitude: Double? = location.longitude
            // This local copy shadows the field only for the log message.
            val address: AddressWrapper? = address
            Logger.v("MA_LOCATION", "Location update lat:$latitude, lon:$longitude, address:$address")
        } }
    }

    public override suspend fun saveCoordinates(latitude: Double?, longitude: Double?) {
        Logger.d("MA_AUTO_DATA", "setLocation latitude:$latitude, longitude:$longitude")
        updateAddress(GeoPointFactory.fromCoordinatePair(Pair(latitude, longitude), timeSource.now()))
    }

    public override fun locationFlow(): AddressWrapper? {
        return address
    }

    public override suspend fun saveLocation(location: Location?) {
        val latitude: Double? = location?.latitude
        val longitude: Double? = location?.longitude
        Logger.d("MA_AUTO_DATA", "setLocation latitude:$latitude, longitude:$longitude")
        updateAddress(GeoPointFactory.fromLocation(location, timeSource.now()))
    }
}
