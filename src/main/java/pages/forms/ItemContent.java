/*
 * Calls one of three FormSearchableScreenKt.emptyScreen overloads again, with the captured view
 * state and two paddings. kind, passed last to the constructor, decides which type viewState is
 * cast to before the call: 0 casts to LabeledValue, 1 to CardItem, and any other value to
 * InfoItem.
 */
package pages.forms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.sheets.CardItem;
import app.sheets.InfoItem;
import app.sheets.LabeledValue;
import app.sheets.ViewState;

public final class ItemContent implements sj.n_2 {
    public final int kind;
    /**
     * viewState is declared as ViewState but must be the type that kind expects. Otherwise the
     * cast in invoke throws ClassCastException.
     */
    public final ViewState viewState;
    public final float topPadding;
    public final float bottomPadding;
    public final int changed;

    public ItemContent(ViewState viewState, float f, float f2, int i, int i2) {
        this.kind = i2;
        this.viewState = viewState;
        this.topPadding = f;
        this.bottomPadding = f2;
        // changed and kind are adjacent int parameters, so a swapped pair compiles and silently
        // picks a different branch.
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored mask has its lowest bit set before updateChangedFlags, and each
                // branch repeats this step. The paddings are forwarded unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormSearchableScreenKt.emptyScreen((LabeledValue) this.viewState, this.topPadding, this.bottomPadding, composer, updateChangedFlags);
                return dj.c0_2.a;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormSearchableScreenKt.emptyScreen((CardItem) this.viewState, this.topPadding, this.bottomPadding, composer2, updateChangedFlags2);
                return dj.c0_2.a;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FormSearchableScreenKt.emptyScreen((InfoItem) this.viewState, this.topPadding, this.bottomPadding, composer3, updateChangedFlags3);
                return dj.c0_2.a;
        }
    }
}
