/*
 * serializer() hands back SmartEntityBlockResultSerializer.instance as a KSerializer, building
 * nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartEntityBlockResultSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityBlockResultSerializer.instance;
    }
}
