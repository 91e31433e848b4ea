/*
 * serializer() returns the same Serializer.INSTANCE on every call.
 */
package codec.serial;

public final class Companion {
    public final kotlinx.serialization.KSerializer serializer() {
        return Serializer.INSTANCE;
    }
}
