package definitions.api.obnevex;

public final class FifthSerializerHolder {

    /**
     * Always returns the shared ObneVexWorkDetailSerializer instance. This class holds no state.
     */
    public final fn.a_2 serializer() {
        return ObneVexWorkDetailSerializer.INSTANCE;
    }
}
