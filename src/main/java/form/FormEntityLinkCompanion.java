/*
 * Returns the single FormEntityLinkSerializer.INSTANCE, the same object on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormEntityLinkCompanion {
    public final a_2 serializer() {
        return FormEntityLinkSerializer.INSTANCE;
    }
}
