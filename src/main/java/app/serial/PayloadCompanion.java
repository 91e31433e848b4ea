/*
 * Returns the shared BaseFormActionSerializer singleton as this companion's serializer.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class PayloadCompanion {
    public final KSerializer serializer() {
        return BaseFormActionSerializer.INSTANCE;
    }
}
