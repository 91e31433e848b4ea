/*
 * serializer() hands back SmartEntityImpactSerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import kotlinx.serialization.KSerializer;

public final class SmartEntityImpactSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityImpactSerializer.INSTANCE;
    }
}
