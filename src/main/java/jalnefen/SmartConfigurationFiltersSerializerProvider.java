/*
 * serializer() hands back SmartConfigurationFiltersSerializer.INSTANCE as a KSerializer, building
 * nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartConfigurationFiltersSerializerProvider {
    public final KSerializer serializer() {
        return SmartConfigurationFiltersSerializer.INSTANCE;
    }
}
