/*
 * Hands out the shared AuthConfigSerializer instance as a ModelSerializer.
 */
package api.auth;

import serialization.ModelSerializer;

public final class AuthConfigCompanion {
    public final ModelSerializer serializer() {
        return AuthConfigSerializer.INSTANCE;
    }
}
