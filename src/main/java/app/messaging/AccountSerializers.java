/*
 * Supplies the shared ChatResponseSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class AccountSerializers {
    public final KSerializer serializer() {
        return ChatResponseSerializer.INSTANCE;
    }
}
