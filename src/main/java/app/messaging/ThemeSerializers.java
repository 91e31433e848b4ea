/*
 * Supplies the shared MessageAttachmentLinkSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class ThemeSerializers {
    public final KSerializer serializer() {
        return MessageAttachmentLinkSerializer.INSTANCE;
    }
}
