/*
 * serializer() hands back SmartUserSerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import serialization.descriptors.KSerializer;

public final class SmartUserSerializerProvider {
    public final KSerializer serializer() {
        return SmartUserSerializer.INSTANCE;
    }
}
