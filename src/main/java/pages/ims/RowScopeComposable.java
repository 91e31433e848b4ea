/*
 * Runs one of three RowScope composables with the captured scope: variant 0 draws
 * ImsHeader.HeaderIcon, variant 1 draws ChatScreenKt.UnavailableNotice, and any other value draws
 * ChatScreenKt.ShimmerItem. As with the grid wrapper, the constructor's second argument is the
 * changed flags and the third is the variant.
 */
package pages.ims;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat2.ChatScreenKt;

import dj.c0_2;

import sj.n_2;

public final class RowScopeComposable implements n_2 {
    public final int variant;
    public final RowScope rowScope;
    public final int changed;

    public RowScopeComposable(RowScope rowScope, int i, int i2) {
        this.variant = i2;
        this.rowScope = rowScope;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0: {
                // Every branch sets the low bit of the stored flags and normalises them with
                // updateChangedFlags before calling its composable.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImsHeader.HeaderIcon(this.rowScope, composer, updateChangedFlags);
                break;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatScreenKt.UnavailableNotice(this.rowScope, composer, updateChangedFlags);
                break;
            }
            // Every variant above 1, and any negative variant, ends up here.
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ChatScreenKt.ShimmerItem(this.rowScope, composer, updateChangedFlags);
                break;
            }
        }
        return c0_2.a;
    }
}
