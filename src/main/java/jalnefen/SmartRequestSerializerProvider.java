package jalnefen;

import kotlinx.serialization.KSerializer;

/**
 * Returns SmartRequestSerializer.INSTANCE directly; nothing is built per call.
 */
public final class SmartRequestSerializerProvider {
    public final KSerializer serializer() {
        return SmartRequestSerializer.INSTANCE;
    }
}
