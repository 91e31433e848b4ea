package jalnefen;

import serialization.descriptors.KSerializer;

/**
 * Returns SmartEntityBlockerSerializer.instance directly; nothing is built per call.
 */
public final class SmartEntityBlockerSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityBlockerSerializer.instance;
    }
}
