/*
 * serializer() hands back SmartEntityIconSerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import kotlinx.serialization.KSerializer;

public final class SmartEntityIconSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityIconSerializer.INSTANCE;
    }
}
