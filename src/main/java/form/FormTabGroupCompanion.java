/*
 * Returns the single FormTabGroupSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormTabGroupCompanion {
    public final a_2 serializer() {
        return FormTabGroupSerializer.INSTANCE;
    }
}
