/*
 * Returns the serializer held in FormIconPosition.cachedSerializer, unwrapped through
 * i_2.getValue() and cast.
 */
package form;

import dj.i_2;
import serialization.descriptors.a_2;

public final class FormIconPositionCompanion {
    public final a_2 serializer() {
        return (a_2)((i_2) FormIconPosition.cachedSerializer).getValue();
    }
}
