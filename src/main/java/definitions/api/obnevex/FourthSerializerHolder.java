package definitions.api.obnevex;

public final class FourthSerializerHolder {

    /**
     * Always returns the shared ObneVexEntityDetailSerializer instance. This class holds no
     * state.
     */
    public final fn.a_2 serializer() {
        return ObneVexEntityDetailSerializer.INSTANCE;
    }
}
