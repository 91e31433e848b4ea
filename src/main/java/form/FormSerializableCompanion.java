package form;

import serialization.descriptors.a_2;

public final class FormSerializableCompanion {
    /**
     * Always returns the shared FormSerializer.INSTANCE object.
     */
    public final a_2 serializer() {
        return FormSerializer.INSTANCE;
    }
}
