/*
 * serializer() hands back SmartChangeApproverResponseSerializer.INSTANCE as a KSerializer,
 * building nothing per call.
 */
package jalnefen;

import kotlinx.serialization.KSerializer;

public final class SmartChangeApproverResponseSerializerProvider {
    public final KSerializer serializer() {
        return SmartChangeApproverResponseSerializer.INSTANCE;
    }
}
