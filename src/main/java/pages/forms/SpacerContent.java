/*
 * Calls FormSearchableScreenKt.defaultShimmer again with the captured size and masks whenever it
 * is invoked with a Composer. The Integer argument is read but not used.
 */
package pages.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SpacerContent implements sj.n_2 {
    public final float size;
    public final int changed;
    public final int defaults;

    public SpacerContent(float f, int i, int i2) {
        this.size = f;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed is recomputed, with its lowest bit set. defaults goes through unchanged as
        // the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FormSearchableScreenKt.defaultShimmer(this.size, composer, updateChangedFlags, this.defaults);
        return dj.c0_2.a;
    }
}
