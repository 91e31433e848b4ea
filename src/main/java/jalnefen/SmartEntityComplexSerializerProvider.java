/*
 * serializer() hands back SmartEntityComplexSerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import kotlinx.serialization.KSerializer;

public final class SmartEntityComplexSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityComplexSerializer.INSTANCE;
    }
}
