/*
 * Returns the single FormDatePickerSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormDatePickerCompanion {
    public final a_2 serializer() {
        return FormDatePickerSerializer.INSTANCE;
    }
}
