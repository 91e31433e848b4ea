/*
 * Returns the single FormEntityFileSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormEntityFileCompanion {
    public final a_2 serializer() {
        return FormEntityFileSerializer.INSTANCE;
    }
}
