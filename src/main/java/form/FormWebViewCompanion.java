/*
 * Returns the static FormWebViewSerializer.instance, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormWebViewCompanion {
    public final a_2 serializer() {
        return FormWebViewSerializer.instance;
    }
}
