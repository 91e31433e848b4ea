/*
 * Returns the static FormDividerSerializer.instance, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormDividerCompanion {
    public final a_2 serializer() {
        return FormDividerSerializer.instance;
    }
}
