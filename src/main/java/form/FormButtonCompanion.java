/*
 * Returns the single FormButtonSerializer.INSTANCE, so every call gives the same object.
 */
package form;

import serialization.descriptors.a_2;

public final class FormButtonCompanion {
    public final a_2 serializer() {
        return FormButtonSerializer.INSTANCE;
    }
}
