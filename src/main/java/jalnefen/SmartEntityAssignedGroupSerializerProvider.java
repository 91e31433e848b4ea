/*
 * serializer() hands back SmartEntityAssignedGroupSerializer.INSTANCE as a KSerializer, building
 * nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartEntityAssignedGroupSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityAssignedGroupSerializer.INSTANCE;
    }
}
