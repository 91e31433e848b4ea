/*
 * Returns the single FormDropdownSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormDropdownCompanion {
    public final a_2 serializer() {
        return FormDropdownSerializer.INSTANCE;
    }
}
