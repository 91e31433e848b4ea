package form;

import serialization.descriptors.a_2;

public final class FormCounterCompanion {
    /**
     * Always returns the shared FormCounterSerializer.INSTANCE object.
     */
    public final a_2 serializer() {
        return FormCounterSerializer.INSTANCE;
    }
}
