/*
 * serializer() hands back SmartChangeStageGroupResponseSerializer.INSTANCE as a KSerializer,
 * building nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartChangeStageGroupResponseSerializerProvider {
    public final KSerializer serializer() {
        return SmartChangeStageGroupResponseSerializer.INSTANCE;
    }
}
