/*
 * Supplies the shared SendMessageResponseSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class MessageSerializers {
    public final KSerializer serializer() {
        return SendMessageResponseSerializer.instance;
    }
}
