/*
 * serializer() hands back SmartChangeApprovalStageResponseSerializer.INSTANCE as a KSerializer,
 * building nothing per call.
 */
package jalnefen;

import kotlinx.serialization.KSerializer;

public final class SmartChangeApprovalStageResponseSerializerProvider {
    public final KSerializer serializer() {
        return SmartChangeApprovalStageResponseSerializer.INSTANCE;
    }
}
