/*
 * Hands out the shared TrackEntityCommentRequestSerializer instance as a ModelSerializer.
 */
package api.track;

import serialization.ModelSerializer;

public final class TrackEntityCommentRequestCompanion {
    public final ModelSerializer serializer() {
        return TrackEntityCommentRequestSerializer.INSTANCE;
    }
}
