/*
 * Returns the single FormInputSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormInputCompanion {
    public final a_2 serializer() {
        return FormInputSerializer.INSTANCE;
    }
}
