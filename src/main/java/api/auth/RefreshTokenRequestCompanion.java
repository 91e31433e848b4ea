/*
 * Hands out the shared RefreshTokenRequestSerializer instance as a ModelSerializer.
 */
package api.auth;

import serialization.ModelSerializer;

public final class RefreshTokenRequestCompanion {
    public final ModelSerializer serializer() {
        return RefreshTokenRequestSerializer.INSTANCE;
    }
}
