package form;

import serialization.descriptors.a_2;

public final class FormSearchableRequestCompanion {
    /**
     * Always returns the shared FormSearchableRequestSerializer.INSTANCE object.
     */
    public final a_2 serializer() {
        return FormSearchableRequestSerializer.INSTANCE;
    }
}
