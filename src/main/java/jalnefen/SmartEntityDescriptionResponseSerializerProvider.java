/*
 * serializer() hands back SmartEntityDescriptionResponseSerializer.INSTANCE as a KSerializer,
 * building nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartEntityDescriptionResponseSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityDescriptionResponseSerializer.INSTANCE;
    }
}
