/*
 * Returns the single FormOptionSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormOptionCompanion {
    public final a_2 serializer() {
        return FormOptionSerializer.INSTANCE;
    }
}
