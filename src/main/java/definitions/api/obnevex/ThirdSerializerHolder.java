package definitions.api.obnevex;

import kotlinx.serialization.KSerializer;

public final class ThirdSerializerHolder {

    /**
     * Always returns the shared ObneVexEntitySerializer instance. This class holds no state.
     */
    public final KSerializer serializer() {
        return ObneVexEntity.Companion.serializer();
    }
}
