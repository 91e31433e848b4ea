/*
 * Returns the single FormTimePickerSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormTimePickerCompanion {
    public final a_2 serializer() {
        return FormTimePickerSerializer.INSTANCE;
    }
}
