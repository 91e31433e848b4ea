/*
 * Returns the static FormSearchableConfigurationFiltersSerializer.instance, the same object on
 * every call.
 */
package form;

import serialization.descriptors.a_2;

public final class FormSearchableConfigurationFiltersCompanion {
    public final a_2 serializer() {
        return FormSearchableConfigurationFiltersSerializer.instance;
    }
}
