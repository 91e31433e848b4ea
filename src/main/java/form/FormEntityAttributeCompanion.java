/*
 * Returns the single FormEntityAttributeSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormEntityAttributeCompanion {
    public final a_2 serializer() {
        return FormEntityAttributeSerializer.INSTANCE;
    }
}
