package jalnefen;

import kotlinx.serialization.KSerializer;

/**
 * Returns SmartEntityHintResponseSerializer.INSTANCE directly; nothing is built per call.
 */
public final class SmartEntityHintResponseSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityHintResponseSerializer.INSTANCE;
    }
}
