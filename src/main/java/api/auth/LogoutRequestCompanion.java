/*
 * Hands out the shared LogoutRequestSerializer instance as a ModelSerializer.
 */
package api.auth;

import serialization.ModelSerializer;

public final class LogoutRequestCompanion {
    public final ModelSerializer serializer() {
        return LogoutRequestSerializer.INSTANCE;
    }
}
