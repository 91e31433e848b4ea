/*
 * Hands out the shared TrackEntityResponseSerializer instance as a ModelSerializer.
 */
package api.track;

import serialization.ModelSerializer;

public final class PrepareLoginDtoCompanion {
    public final ModelSerializer serializer() {
        return TrackEntityResponseSerializer.INSTANCE;
    }
}
