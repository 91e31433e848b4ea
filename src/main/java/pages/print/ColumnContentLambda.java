/*
 * Restart lambda for two empty-state composables that take a ColumnScope: kind 0 re-runs
 * PrintQueueEmptyScreen and any other kind re-runs FavouriteNoData, each with the captured scope
 * and changed flags.
 */
package pages.print;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import dj.c0_2;

import pages.servicedesk.ServiceDeskFavouriteScreenKt;

public final class ColumnContentLambda implements sj.n_2 {
    public final int kind;
    public final ColumnScope scope;
    public final int changed;

    public ColumnContentLambda(ColumnScope columnScope, int changed, int kind) {
        this.kind = kind;
        this.scope = columnScope;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object obj;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The Integer argument above is unboxed and discarded, so a null or non-Integer argument
        // fails before the switch.
        switch (this.kind) {
            case 0:
                ColumnScope columnScope = this.scope;
                int i = this.changed;
                // Bit 1 is forced on before updateChangedFlags, so changed 6 becomes 7 and changed
                // 7 stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                PrintComputerScreenKt.PrintQueueEmptyScreen(columnScope, composer, updateChangedFlags);
                obj = c0_2.a;
                break;
            default:
                ColumnScope columnScope2 = this.scope;
                int i2 = this.changed;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                ServiceDeskFavouriteScreenKt.FavouriteNoData(columnScope2, composer, updateChangedFlags2);
                obj = c0_2.a;
                break;
        }
        return obj;
    }
}
