/*
 * Hands out the shared TrackEntityCommentResponseSerializer instance as its ModelSerializer.
 */
package api.track;

import serialization.ModelSerializer;

public final class TrackEntityCommentResponseCompanion {
    public final ModelSerializer serializer() {
        return TrackEntityCommentResponseSerializer.INSTANCE;
    }
}
