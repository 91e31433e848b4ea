/*
 * Returns the static FormEntityLazyAttributeValueSerializer.instance, unchanged on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormEntityLazyAttributeValueCompanion {
    public final a_2 serializer() {
        return FormEntityLazyAttributeValueSerializer.instance;
    }
}
