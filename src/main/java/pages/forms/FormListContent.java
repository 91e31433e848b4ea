/*
 * Captures every argument of FormSearchableScreenKt.content so the call can be made again later
 * with a new Composer. The constructor stores sixteen values in order. invoke casts its first
 * argument to Composer, reads the second as an Integer without using it, and recomputes both
 * changed masks. It then forwards the captured values in the order they were received, followed by
 * the composer and the two masks.
 */
package pages.forms;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import app.sheets.ViewState;
import viewmodels.forms.FormSearchableViewModel;

public final class FormListContent implements sj.n_2 {
    public final List items;
    public final LazyListState listState;
    public final FormSearchableViewModel viewModel;
    public final ViewState viewState;
    public final Modifier modifier;
    public final float topOffset;
    public final float bottomOffset;
    public final float spacing;
    public final FormScreenParameters options;
    public final boolean enabled;
    public final sj.o_2 onItemClick;
    public final sj.s_2 onSearchChange;
    public final sj.o_2 onSelectionChange;
    public final float topBarHeight;
    /**
     * Two masks are kept because content takes two. In invoke only changed has its lowest bit
     * forced on. changed1 goes through updateChangedFlags unchanged.
     */
    public final int changed;
    public final int changed1;

    public FormListContent(List items, LazyListState listState, FormSearchableViewModel viewModel, ViewState state, Modifier modifier, float f, float f2, float f3, FormScreenParameters options, boolean z, sj.o_2 onItemClick, sj.s_2 onSearchChange, sj.o_2 onSelectionChange, float f4, int i, int i2) {
        this.items = items;
        this.listState = listState;
        this.viewModel = viewModel;
        this.viewState = state;
        this.modifier = modifier;
        this.topOffset = f;
        this.bottomOffset = f2;
        this.spacing = f3;
        this.options = options;
        this.enabled = z;
        this.onItemClick = onItemClick;
        this.onSearchChange = onSearchChange;
        this.onSelectionChange = onSelectionChange;
        this.topBarHeight = f4;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The argument order must match the signature of content exactly. topOffset, bottomOffset,
        // spacing and topBarHeight are all plain floats, and onItemClick and onSelectionChange
        // share a type, so swapping any of them would still compile and pass the wrong value.
        FormSearchableScreenKt.content(this.items, this.listState, this.viewModel, this.viewState, this.modifier, this.topOffset, this.bottomOffset, this.spacing, this.options, this.enabled, this.onItemClick, this.onSearchChange, this.onSelectionChange, this.topBarHeight, composer, updateChangedFlags, updateChangedFlags2);
        return dj.c0_2.a;
    }
}
