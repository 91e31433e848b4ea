/*
 * Hands out the UserRowViewModelSerializer INSTANCE object, typed as a_2, on each call.
 */
package app.ui.actions;

import serialization.descriptors.a_2;

public final class SerializerHolder {
    public final a_2 serializer() {
        return UserRowViewModelSerializer.INSTANCE;
    }
}
