package definitions.api.obnevex;

import kotlinx.serialization.KSerializer;

public final class FourthSerializerHolder {

    /**
     * Always returns the shared ObneVexEntityDetailSerializer instance. This class holds no
     * state.
     */
    public final KSerializer serializer() {
        return ObneVexEntityDetail.Companion.serializer();
    }
}
