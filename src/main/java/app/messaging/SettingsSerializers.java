/*
 * Supplies the shared MessageAttachmentContainerSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class SettingsSerializers {
    public final KSerializer serializer() {
        return MessageAttachmentContainerSerializer.instance;
    }
}
