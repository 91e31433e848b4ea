/*
 * Returns ChipLabelSource.cachedSerializer's value, read through i_2.getValue() and cast to a_2.
 */
package form;

import dj.i_2;
import serialization.descriptors.a_2;

public final class ChipLabelSourceCompanion {
    public final a_2 serializer() {
        return (a_2)((i_2) ChipLabelSource.cachedSerializer).getValue();
    }
}
