/*
 * Supplies the shared MessageActionSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class ChannelSerializers {
    public final KSerializer serializer() {
        return MessageActionSerializer.instance;
    }
}
