/*
 * serializer() hands back SmartEntityTitleSerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import kotlinx.serialization.KSerializer;

public final class SmartEntityTitleSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityTitleSerializer.INSTANCE;
    }
}
