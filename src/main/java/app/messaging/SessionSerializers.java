/*
 * Supplies the shared MessageContainerSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class SessionSerializers {
    public final KSerializer serializer() {
        return MessageContainerSerializer.INSTANCE;
    }
}
