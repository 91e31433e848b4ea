package jalnefen;

import kotlinx.serialization.KSerializer;

/**
 * Returns SmartEntityBlockerSerializer.INSTANCE directly; nothing is built per call.
 */
public final class SmartEntityBlockerSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityBlockerSerializer.INSTANCE;
    }
}
