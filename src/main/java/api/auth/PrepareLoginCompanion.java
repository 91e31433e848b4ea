package api.auth;

import serialization.ModelSerializer;

public final class PrepareLoginCompanion {
    public final ModelSerializer serializer() {
        return PrepareLoginRequestSerializer.INSTANCE;
    }
}
