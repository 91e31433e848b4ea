/*
 * serializer() hands back SmartEntityResponseSerializer.instance, building nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartEntityResponseSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityResponseSerializer.instance;
    }
}
