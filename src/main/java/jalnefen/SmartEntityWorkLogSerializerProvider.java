/*
 * serializer() hands back SmartEntityWorkLogSerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartEntityWorkLogSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityWorkLogSerializer.INSTANCE;
    }
}
