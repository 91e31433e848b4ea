package definitions.api.obnevex;

import kotlinx.serialization.KSerializer;

public final class FifthSerializerHolder {

    /**
     * Always returns the shared ObneVexWorkDetailSerializer instance. This class holds no state.
     */
    public final KSerializer serializer() {
        return ObneVexWorkDetail.Companion.serializer();
    }
}
