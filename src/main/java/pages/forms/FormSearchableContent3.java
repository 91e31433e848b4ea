/*
 * Captures the full argument list of FormSearchableScreenKt.formSearchableScreenContent so it can
 * be called again with a new Composer. The constructor takes twenty-seven values: twenty-three
 * screen arguments, then three changed masks, then a defaults mask. invoke casts its first
 * argument to Composer and ignores the value of the second. It recomputes the three changed masks,
 * setting the lowest bit only on the first, and passes defaults through untouched. All values are
 * forwarded in constructor order, with the composer placed after topBarHeight.
 */
package pages.forms;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import app.sheets.ViewState;
import viewmodels.forms.FormSearchableViewModel;

public final class FormSearchableContent3 implements sj.n_2 {
    public final FormSearchableViewModel viewModel;
    public final LazyListState listState;
    public final ViewState viewState;
    public final Modifier modifier;
    public final Modifier contentModifier;
    public final FormScreenParameters parameters;
    public final List items;
    public final List secondaryItems;
    public final Shape shape;
    /**
     * color is held as a raw long and forwarded unchanged.
     */
    public final long color;
    /**
     * spacing is held as a Dp object, while topOffset, bottomOffset and topBarHeight are plain
     * floats. The call passes each one in its own typed position.
     */
    public final Dp spacing;
    public final float topOffset;
    public final float bottomOffset;
    public final boolean enabled;
    public final sj.o_2 itemContent;
    public final sj.s_2 headerContent;
    public final sj.s_2 footerContent;
    public final sj.n_2 topBar;
    public final sj.q_2 emptyContent;
    /**
     * leadingSlot, centerSlot and trailingSlot all have type sj.r_2 and are filled from the three
     * block slot parameters in that order.
     */
    public final sj.r_2 leadingSlot;

    public FormSearchableContent3(FormSearchableViewModel viewModel, LazyListState lazyListState, ViewState viewState, Modifier modifier, Modifier modifier2, FormScreenParameters formScreenParameters, List list, List list2, Shape shape, long j, Dp dp, float f, float f2, boolean z, sj.o_2 composableFunction3, sj.s_2 function7, sj.s_2 function72, sj.n_2 suspendFunction2, sj.q_2 bodyTransformer, sj.r_2 blockSlot, sj.r_2 blockSlot2, sj.r_2 blockSlot3, float f3, int i, int i2, int i3, int i4) {
        this.viewModel = viewModel;
        this.listState = lazyListState;
        this.viewState = viewState;
        this.modifier = modifier;
        this.contentModifier = modifier2;
        this.parameters = formScreenParameters;
        this.items = list;
        this.secondaryItems = list2;
        this.shape = shape;
        this.color = j;
        this.spacing = dp;
        this.topOffset = f;
        this.bottomOffset = f2;
        this.enabled = z;
        this.itemContent = composableFunction3;
        this.headerContent = function7;
        this.footerContent = function72;
        this.topBar = suspendFunction2;
        this.emptyContent = bodyTransformer;
        this.leadingSlot = blockSlot;
        this.centerSlot = blockSlot2;
        this.trailingSlot = blockSlot3;
        this.topBarHeight = f3;
        this.changed = i;
        this.changed1 = i2;
        this.changed2 = i3;
        this.defaults = i4;
    }

    /**
     * These fields are declared after the constructor. Java allows this because they have no
     * initializers. Like the fields above, each is final and assigned exactly once in the
     * constructor.
     */
    public final sj.r_2 centerSlot;
    public final sj.r_2 trailingSlot;
    public final float topBarHeight;
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * defaults is forwarded as is, without updateChangedFlags, unlike the three changed masks.
     */
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets its lowest bit set: a changed of 2 goes in as 3. changed1 and
        // changed2 go through updateChangedFlags unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // The three slot arguments share the type sj.r_2, and several arguments are floats or
        // Modifiers. A misordered call would still compile, so this order has to match the
        // constructor's.
        FormSearchableScreenKt.formSearchableScreenContent(this.viewModel, this.listState, this.viewState, this.modifier, this.contentModifier, this.parameters, this.items, this.secondaryItems, this.shape, this.color, this.spacing, this.topOffset, this.bottomOffset, this.enabled, this.itemContent, this.headerContent, this.footerContent, this.topBar, this.emptyContent, this.leadingSlot, this.centerSlot, this.trailingSlot, this.topBarHeight, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, this.defaults);
        return dj.c0_2.a;
    }
}
