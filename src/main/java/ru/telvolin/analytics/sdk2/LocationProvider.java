/*
 * Saves a location, given either as a Location or as boxed latitude and longitude, and returns an
 * AddressWrapper from locationFlow.
 */
package ru.telvolin.analytics.sdk2;

import android.location.Location;

public interface LocationProvider {
    Object saveLocation(Location location, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object saveCoordinates(Double latitude, Double longitude, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    AddressWrapper locationFlow();
}
