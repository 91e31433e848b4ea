package jalnefen;

import serialization.descriptors.KSerializer;

/**
 * Returns SmartEntityHintResponseSerializer.instance directly; nothing is built per call.
 */
public final class SmartEntityHintResponseSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityHintResponseSerializer.instance;
    }
}
