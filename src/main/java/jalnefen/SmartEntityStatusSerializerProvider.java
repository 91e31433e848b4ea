package jalnefen;

import serialization.descriptors.KSerializer;

/**
 * Returns SmartEntityStatusSerializer.INSTANCE directly; nothing is built per call.
 */
public final class SmartEntityStatusSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityStatusSerializer.INSTANCE;
    }
}
