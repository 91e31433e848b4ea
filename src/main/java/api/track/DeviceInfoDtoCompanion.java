/*
 * Hands out the shared TrackEntityComplexResponseSerializer instance as a ModelSerializer.
 */
package api.track;

import serialization.ModelSerializer;

public final class DeviceInfoDtoCompanion {
    public final ModelSerializer serializer() {
        return TrackEntityComplexResponseSerializer.INSTANCE;
    }
}
