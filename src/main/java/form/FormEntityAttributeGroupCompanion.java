/*
 * Returns the single FormEntityAttributeGroupSerializer.INSTANCE, unchanged on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormEntityAttributeGroupCompanion {
    public final a_2 serializer() {
        return FormEntityAttributeGroupSerializer.INSTANCE;
    }
}
