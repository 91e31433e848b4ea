/*
 * Returns the single FormEntityAttributeBadgeSerializer.INSTANCE, unchanged on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormEntityAttributeBadgeCompanion {
    public final a_2 serializer() {
        return FormEntityAttributeBadgeSerializer.INSTANCE;
    }
}
