/*
 * Returns the single FormSearchableConfigurationSerializer.INSTANCE, unchanged on every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormSearchableConfigurationCompanion {
    public final a_2 serializer() {
        return FormSearchableConfigurationSerializer.INSTANCE;
    }
}
