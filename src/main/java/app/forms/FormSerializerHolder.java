/*
 * Hands out the shared FormAttributeGroupSerializer instance as this type's KSerializer.
 */
package app.forms;

import kotlinx.serialization.KSerializer;

public final class FormSerializerHolder {
    public final KSerializer serializer() {
        return FormAttributeGroupSerializer.INSTANCE;
    }
}
