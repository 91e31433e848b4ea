/*
 * serializer() hands back SmartIncidentAssignmentHistoryResponseSerializer.INSTANCE as a
 * KSerializer, building nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartIncidentAssignmentHistoryResponseSerializerProvider {
    public final KSerializer serializer() {
        return SmartIncidentAssignmentHistoryResponseSerializer.INSTANCE;
    }
}
