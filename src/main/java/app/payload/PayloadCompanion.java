/*
 * serializer() returns the shared ComputerPrintFileSerializer.INSTANCE for this payload type.
 */
package app.payload;

import kotlinx.serialization.KSerializer;

public final class PayloadCompanion {
    public final KSerializer serializer() {
        return ComputerPrintFileSerializer.INSTANCE;
    }
}
