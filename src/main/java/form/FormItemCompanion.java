package form;

import serialization.descriptors.a_2;

public final class FormItemCompanion {
    /**
     * Always returns the shared FormItemSerializer.INSTANCE object.
     */
    public final a_2 serializer() {
        return FormItemSerializer.INSTANCE;
    }
}
