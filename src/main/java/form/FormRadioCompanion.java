package form;

import serialization.descriptors.a_2;

public final class FormRadioCompanion {
    /**
     * Always returns the shared FormRadioSerializer.INSTANCE object.
     */
    public final a_2 serializer() {
        return FormRadioSerializer.INSTANCE;
    }
}
