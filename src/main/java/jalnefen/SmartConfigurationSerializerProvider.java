/*
 * serializer() hands back SmartConfigurationSerializer.INSTANCE as a KSerializer, building nothing
 * per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartConfigurationSerializerProvider {
    public final KSerializer serializer() {
        return SmartConfigurationSerializer.INSTANCE;
    }
}
