/*
 * Hands out the shared FinishLoginRequestSerializer instance as a ModelSerializer.
 */
package api.auth;

import serialization.ModelSerializer;

public final class FinishLoginRequestCompanion {
    public final ModelSerializer serializer() {
        return FinishLoginRequestSerializer.INSTANCE;
    }
}
