/*
 * serializer() hands back SmartEntityDeadlineSerializer.INSTANCE, building nothing per call.
 */
package jalnefen;

import kotlinx.serialization.KSerializer;

public final class SmartEntityDeadlineSerializerProvider {
    public final KSerializer serializer() {
        return SmartEntityDeadlineSerializer.INSTANCE;
    }
}
