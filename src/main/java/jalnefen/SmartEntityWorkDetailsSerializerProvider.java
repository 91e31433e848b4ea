/*
 * serializer() hands back SmartEntityWorkDetailsSerializer.INSTANCE as a KSerializer, building
 * nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartEntityWorkDetailsSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityWorkDetailsSerializer.INSTANCE;
    }
}
