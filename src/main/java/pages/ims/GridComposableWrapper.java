/*
 * Restartable composable body that draws the grid lines for a stored ImsLayoutInfo: variant 0
 * draws HorizontalLines and any other value draws VerticalLines. The constructor takes the changed
 * flags before the variant, so swapping those two arguments silently selects the wrong branch.
 */
package pages.ims;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import sj.n_2;

public final class GridComposableWrapper implements n_2 {
    public final int variant;
    public final ImsLayoutInfo layoutInfo;
    public final int changed;

    public GridComposableWrapper(ImsLayoutInfo imsLayoutInfo, int i, int i2) {
        this.variant = i2;
        this.layoutInfo = imsLayoutInfo;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0: {
                // The stored flags get their lowest bit set and then pass through
                // updateChangedFlags before they are handed back to the composable.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GridLines.HorizontalLines(this.layoutInfo, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GridLines.VerticalLines(this.layoutInfo, composer, updateChangedFlags);
                break;
            }
        }
        return c0_2.a;
    }
}
