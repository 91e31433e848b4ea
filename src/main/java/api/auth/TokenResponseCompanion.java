/*
 * Hands out the shared TokenResponseSerializer instance as a ModelSerializer.
 */
package api.auth;

import serialization.ModelSerializer;

public final class TokenResponseCompanion {
    public final ModelSerializer serializer() {
        return TokenResponseSerializer.INSTANCE;
    }
}
