/*
 * Returns the single FormLabelSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormLabelCompanion {
    public final a_2 serializer() {
        return FormLabelSerializer.INSTANCE;
    }
}
