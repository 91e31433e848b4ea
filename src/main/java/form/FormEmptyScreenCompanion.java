/*
 * Returns the single FormEmptyScreenSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormEmptyScreenCompanion {
    public final a_2 serializer() {
        return FormEmptyScreenSerializer.INSTANCE;
    }
}
