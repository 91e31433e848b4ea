package form;

import serialization.descriptors.a_2;

public final class FormItemCompanion {
    /**
     * Always returns the shared FormItemSerializer.instance object.
     */
    public final a_2 serializer() {
        return FormItemSerializer.instance;
    }
}
