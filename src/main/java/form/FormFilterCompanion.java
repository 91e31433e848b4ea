/*
 * Returns the single FormFilterSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormFilterCompanion {
    public final a_2 serializer() {
        return FormFilterSerializer.INSTANCE;
    }
}
