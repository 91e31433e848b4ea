/*
 * serializer() hands back SmartEntityStatusSerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import kotlinx.serialization.KSerializer;

public final class SmartEntityStatusSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityStatusSerializer.INSTANCE;
    }
}
