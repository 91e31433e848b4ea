/*
 * Hands out the shared TrackProjectResponseSerializer instance as a ModelSerializer.
 */
package api.track;

import serialization.ModelSerializer;

public final class MessageDtoCompanion {
    public final ModelSerializer serializer() {
        return TrackProjectResponseSerializer.INSTANCE;
    }
}
