/*
 * Supplies the shared SendMessageRequestSerializer instance as this class's KSerializer.
 */
package app.messaging;

import kotlinx.serialization.KSerializer;

public final class ReportSerializers {
    public final KSerializer serializer() {
        return SendMessageRequestSerializer.INSTANCE;
    }
}
