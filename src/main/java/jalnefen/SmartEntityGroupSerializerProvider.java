/*
 * serializer() hands back SmartEntityGroupSerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartEntityGroupSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityGroupSerializer.INSTANCE;
    }
}
