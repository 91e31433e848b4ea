/*
 * serializer() hands back SmartEntitySerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import kotlinx.serialization.KSerializer;

public final class SmartEntitySerializerProvider {
    public final KSerializer serializer() {
        return SmartEntitySerializer.INSTANCE;
    }
}
