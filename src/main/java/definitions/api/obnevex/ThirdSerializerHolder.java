package definitions.api.obnevex;

public final class ThirdSerializerHolder {

    /**
     * Always returns the shared ObneVexEntitySerializer instance. This class holds no state.
     */
    public final fn.a_2 serializer() {
        return ObneVexEntitySerializer.INSTANCE;
    }
}
