/*
 * Returns the single FormFilterValueSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormFilterValueCompanion {
    public final a_2 serializer() {
        return FormFilterValueSerializer.INSTANCE;
    }
}
