/*
 * Returns the single FormFilterDateRangeSerializer.INSTANCE, unchanged on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormFilterDateRangeCompanion {
    public final a_2 serializer() {
        return FormFilterDateRangeSerializer.INSTANCE;
    }
}
