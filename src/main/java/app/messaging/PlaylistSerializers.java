/*
 * Supplies the shared MessageAttachmentFileSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class PlaylistSerializers {
    public final KSerializer serializer() {
        return MessageAttachmentFileSerializer.instance;
    }
}
