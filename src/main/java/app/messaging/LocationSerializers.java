/*
 * Supplies the shared MessageSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class LocationSerializers {
    public final KSerializer serializer() {
        return MessageSerializer.INSTANCE;
    }
}
