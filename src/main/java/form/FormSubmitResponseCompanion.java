/*
 * Returns the single FormSubmitResponseSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormSubmitResponseCompanion {
    public final a_2 serializer() {
        return FormSubmitResponseSerializer.INSTANCE;
    }
}
