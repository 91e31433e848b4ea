/*
 * Captures every argument of GridItemsContent.GridItems so the call can be run again later with a
 * fresh Composer. invoke ignores the value of its integer argument and always calls GridItems with
 * the stored list, model, position, selection flag and span count.
 */
package pages.ims;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ims.models.ImsLocationModel;

import dj.c0_2;

import sj.n_2;

import java.util.List;

public final class GridItemsComposable implements n_2 {
    public final List items;
    public final ImsLocationModel model;
    public final int position;
    public final boolean selected;
    public final int spanCount;
    public final int changed;

    public GridItemsComposable(List list, ImsLocationModel imsLocationModel, int i, boolean z, int i2, int i3) {
        this.items = list;
        this.model = imsLocationModel;
        this.position = i;
        this.selected = z;
        this.spanCount = i2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags are handled as in the other wrappers: the low bit is set, then updateChangedFlags
        // normalises them before the call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        GridItemsContent.GridItems(this.items, this.model, this.position, this.selected, this.spanCount, composer, updateChangedFlags);
        return c0_2.a;
    }
}
