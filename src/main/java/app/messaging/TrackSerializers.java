/*
 * Supplies the shared MessageAttachmentImageSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class TrackSerializers {
    public final KSerializer serializer() {
        return MessageAttachmentImageSerializer.INSTANCE;
    }
}
