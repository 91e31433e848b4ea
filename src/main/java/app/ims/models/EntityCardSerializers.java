package app.ims.models;

import kotlinx.serialization.KSerializer;

/**
 * Hands out ImsEntityModelSerializer.INSTANCE through a method typed as KSerializer.
 */
public final class EntityCardSerializers {
    public final KSerializer serializer() {
        return ImsEntityModelSerializer.INSTANCE;
    }
}
