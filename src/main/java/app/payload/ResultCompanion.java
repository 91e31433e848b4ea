/*
 * serializer() returns the shared PhonePrintFileSerializer.INSTANCE for this result type.
 */
package app.payload;

import kotlinx.serialization.KSerializer;

public final class ResultCompanion {
    public final KSerializer serializer() {
        return PhonePrintFileSerializer.INSTANCE;
    }
}
