/*
 * Returns the single FormFilesSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormFilesCompanion {
    public final a_2 serializer() {
        return FormFilesSerializer.INSTANCE;
    }
}
