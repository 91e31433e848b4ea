/*
 * Supplies the shared ChatInfoResponseSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializers {
    public final KSerializer serializer() {
        return ChatInfoResponseSerializer.INSTANCE;
    }
}
