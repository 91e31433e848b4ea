/*
 * Companion access point whose serializer() hands back one static serializer object, so repeated
 * calls never allocate a new one.
 */
package form;

import serialization.descriptors.a_2;

public final class FormEntityAttributeGroupTabStateStyleCompanion {
    /**
     * Always returns the shared FormEntityAttributeGroupTabStateStyleSerializer.INSTANCE object.
     */
    public final a_2 serializer() {
        return FormEntityAttributeGroupTabStateStyleSerializer.INSTANCE;
    }
}
