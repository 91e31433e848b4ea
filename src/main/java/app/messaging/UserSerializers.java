/*
 * Supplies the shared MessageChatMemberSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class UserSerializers {
    public final KSerializer serializer() {
        return MessageChatMemberSerializer.INSTANCE;
    }
}
