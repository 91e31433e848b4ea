/*
 * Returns the shared ErrorResponseSerializer singleton as this companion's serializer.
 */
package app.serial;

import kotlinx.serialization.KSerializer;

public final class ConfigCompanion {
    public final KSerializer serializer() {
        return ErrorResponseSerializer.INSTANCE;
    }
}
