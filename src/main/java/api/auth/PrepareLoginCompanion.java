/*
 * Hands out the shared PrepareLoginRequestSerializer instance as a KSerializer.
 */
package api.auth;

import kotlinx.serialization.KSerializer;

public final class PrepareLoginCompanion {
    public final KSerializer serializer() {
        return PrepareLoginRequestSerializer.INSTANCE;
    }
}
