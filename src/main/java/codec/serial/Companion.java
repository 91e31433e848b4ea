package codec.serial;

/**
 * Always returns the shared Serializer.INSTANCE, never a new serializer.
 */
public final class Companion {
    public final fn.a_2 serializer() {
        return Serializer.INSTANCE;
    }
}
