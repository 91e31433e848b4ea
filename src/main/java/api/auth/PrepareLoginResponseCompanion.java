/*
 * Hands out the shared PrepareLoginResponseSerializer instance as a ModelSerializer.
 */
package api.auth;

import serialization.ModelSerializer;

public final class PrepareLoginResponseCompanion {
    public final ModelSerializer serializer() {
        return PrepareLoginResponseSerializer.INSTANCE;
    }
}
