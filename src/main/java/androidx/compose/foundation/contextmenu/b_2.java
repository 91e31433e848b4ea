/*
 * Packs the arguments of one of seven composable calls into one object, so invoke can make that
 * call with a Composer and change mask supplied at that time. Each constructor fixes the kind in a
 * and spreads its arguments over the shared slots b, c, g, h, i and j, plus d, e and f. invoke
 * switches on a, casts the slots back to the types that kind stored, and calls the matching
 * function. Kinds 0 to 4 return the target's result, while kinds 5 and 6 return dj.c0_2.a instead.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import dj.LambdaHolder;

import functions.ComposableFunction3;
import functions.NodeFactory;
import functions.SuspendFunction2;
import functions.ValueCallback2;

import java.util.List;

import app.ui.indicator.QrScannerComposeKt;

import app.ui.news.ShimmeringScreenStateKt;

import viewmodels.qr.QrViewModel;

public final class b_2 implements SuspendFunction2 {
    /**
     * Kind selector, set only by the constructors: 0 context menu area, 1 list item, 2 scaffold, 3
     * slider, 4 pull-to-refresh, 5 QR scanner, 6 shimmering screen. Any value without a case,
     * which here can only be 6, takes the default branch.
     */
    public final int a;
    /**
     * The Object slots g, h, j, b and i, and the slot c below, hold different types for each kind.
     * A kind's constructor and its case in invoke must agree on which slot holds what, because a
     * mismatch only surfaces as a ClassCastException when invoke runs.
     */
    public final Object g;
    public final Object h;
    public final Object j;
    public final Object b;
    /**
     * Passed to every target, but at a different position per kind: first for kinds 2, 4 and 6,
     * third for kinds 3 and 5, fourth for kind 1, fifth for kind 0.
     */
    public final boolean d;
    public final Object i;
    public final LambdaHolder c;
    /**
     * Kinds 0 to 4 forward e and f unchanged, with f just before the Composer; kind 2 alone places
     * e second. Kinds 5 and 6 use e as the change mask: invoke sets its bit 0 and passes it
     * through updateChangedFlags, so a stored 4 becomes 5 first, and f follows as the last
     * argument.
     */
    public final int e;
    public final int f;

    /**
     * Kind 0 stores the arguments for ContextMenuAreaKt.e, and invoke reads them back in this same
     * parameter order.
     */
    public b_2(ContextMenuState contextMenuState, NodeFactory nodeFactory, ValueCallback2 valueCallback2, Modifier modifier, boolean flag, NodeFactory nodeFactory2, SuspendFunction2 suspendFunction2, int firstInt, int secondInt) {
        this.a = 0;
        this.g = contextMenuState;
        this.h = nodeFactory;
        this.j = valueCallback2;
        this.b = modifier;
        this.d = flag;
        this.i = nodeFactory2;
        this.c = suspendFunction2;
        this.e = firstInt;
        this.f = secondInt;
    }

    /**
     * Kinds 0 to 4 pass composerArg and the unboxed changedArg to their target. Kinds 5 and 6 take
     * their flags from e instead of from changedArg.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                ContextMenuState contextMenuState = (ContextMenuState) this.g;
                NodeFactory nodeFactory = (NodeFactory) this.h;
                ValueCallback2 valueCallback2 = (ValueCallback2) this.j;
                Modifier modifier = (Modifier) this.b;
                NodeFactory nodeFactory2 = (NodeFactory) this.i;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.c;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // The slot order here must follow the kind 0 constructor exactly, because the two
                // NodeFactory values in h and i share a type, and swapping them would compile and
                // cast without error.
                return ContextMenuAreaKt.e(contextMenuState, nodeFactory, valueCallback2, modifier, this.d, nodeFactory2, suspendFunction2, this.e, this.f, composer, intValue);
            case 1:
                Modifier modifier2 = (Modifier) this.b;
                SuspendFunction2 suspendFunction22 = (SuspendFunction2) this.c;
                SuspendFunction2 suspendFunction23 = (SuspendFunction2) this.g;
                SuspendFunction2 suspendFunction24 = (SuspendFunction2) this.h;
                SuspendFunction2 suspendFunction25 = (SuspendFunction2) this.i;
                SuspendFunction2 suspendFunction26 = (SuspendFunction2) this.j;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                // All five SuspendFunction2 slots share one type, so the order c, g, h, i, j must
                // match the list item constructor exactly. A swap would pass every cast unnoticed.
                return ListItemKt.c(modifier2, suspendFunction22, suspendFunction23, this.d, suspendFunction24, suspendFunction25, suspendFunction26, this.e, this.f, composer2, intValue2);
            case 2:
                SuspendFunction2 suspendFunction27 = (SuspendFunction2) this.c;
                ComposableFunction3 composableFunction3 = (ComposableFunction3) this.g;
                SuspendFunction2 suspendFunction28 = (SuspendFunction2) this.h;
                SuspendFunction2 suspendFunction29 = (SuspendFunction2) this.i;
                WindowInsets windowInsets = (WindowInsets) this.j;
                SuspendFunction2 suspendFunction210 = (SuspendFunction2) this.b;
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Integer) changedArg).intValue();
                // The scaffold call takes e second, right after the boolean, and f just before the
                // Composer, matching the kind 2 constructor where firstInt is also the second
                // parameter.
                return ScaffoldKt.h(this.d, this.e, suspendFunction27, composableFunction3, suspendFunction28, suspendFunction29, windowInsets, suspendFunction210, this.f, composer3, intValue3);
            case 3:
                SliderState sliderState = (SliderState) this.g;
                Modifier modifier3 = (Modifier) this.b;
                SliderColors sliderColors = (SliderColors) this.h;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.i;
                ComposableFunction3 composableFunction32 = (ComposableFunction3) this.j;
                ComposableFunction3 composableFunction33 = (ComposableFunction3) this.c;
                Composer composer4 = (Composer) composerArg;
                int intValue4 = ((Integer) changedArg).intValue();
                // The constructor puts its first ComposableFunction3 in j and its second in c, so
                // j is passed before c here.
                return SliderKt.c(sliderState, modifier3, this.d, sliderColors, mutableInteractionSource, composableFunction32, composableFunction33, this.e, this.f, composer4, intValue4);
            case 4:
                // Kind 4 casts inline. The boolean d comes first, and the two ComposableFunction3
                // values go j then c, as the constructor stored them.
                return PullToRefreshKt.a(this.d, (NodeFactory) this.h, (Modifier) this.b, (PullToRefreshState) this.g, (Alignment) this.i, (ComposableFunction3) this.j, (ComposableFunction3) this.c, this.e, this.f, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                // Unlike kinds 0 to 4, changedArg is not read here. The target gets
                // updateChangedFlags(e | 1) followed by f, and its result is replaced by
                // dj.c0_2.a.
                QrScannerComposeKt.qrScanner((String) this.g, (List) this.i, this.d, (QrViewModel) this.j, (List) this.b, (NodeFactory) this.h, (SuspendFunction2) this.c, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.e | 1), this.f);
                return dj.c0_2.a;
            default:
                Modifier modifier4 = (Modifier) this.b;
                SuspendFunction2 suspendFunction211 = (SuspendFunction2) this.c;
                SuspendFunction2 suspendFunction212 = (SuspendFunction2) this.g;
                Alignment alignment = (Alignment) this.h;
                ValueCallback2 valueCallback22 = (ValueCallback2) this.j;
                SuspendFunction2 suspendFunction213 = (SuspendFunction2) this.i;
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The mask comes from the stored e, not from changedArg: bit 0 is set first, so e
                // = 0 gives updateChangedFlags(1), and f is passed after it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                ShimmeringScreenStateKt.AnimatedShimmeringScreen(this.d, modifier4, suspendFunction211, suspendFunction212, alignment, valueCallback22, suspendFunction213, composer5, updateChangedFlags, this.f);
                return dj.c0_2.a;
        }
    }

    /**
     * Kind 4 stores the pull-to-refresh arguments, with the boolean first to match the call order
     * in invoke.
     */
    public b_2(boolean flag, NodeFactory nodeFactory, Modifier modifier, PullToRefreshState pullToRefreshState, Alignment alignment, ComposableFunction3 composableFunction3, ComposableFunction3 composableFunction32, int firstInt, int secondInt) {
        this.a = 4;
        this.d = flag;
        this.h = nodeFactory;
        this.b = modifier;
        this.g = pullToRefreshState;
        this.i = alignment;
        this.j = composableFunction3;
        this.c = composableFunction32;
        this.e = firstInt;
        this.f = secondInt;
    }

    /**
     * Kind 1 stores the list item arguments, with the five SuspendFunction2 values filling c, g,
     * h, i and j in parameter order.
     */
    public b_2(Modifier modifier, SuspendFunction2 suspendFunction2, SuspendFunction2 suspendFunction22, boolean flag, SuspendFunction2 suspendFunction23, SuspendFunction2 suspendFunction24, SuspendFunction2 suspendFunction25, int firstInt, int secondInt) {
        this.a = 1;
        this.b = modifier;
        this.c = suspendFunction2;
        this.g = suspendFunction22;
        this.d = flag;
        this.h = suspendFunction23;
        this.i = suspendFunction24;
        this.j = suspendFunction25;
        this.e = firstInt;
        this.f = secondInt;
    }

    /**
     * Kind 2 stores the scaffold arguments. Slot b receives the last SuspendFunction2 rather than
     * a Modifier, and firstInt is second, so e lands in the scaffold's second position.
     */
    public b_2(boolean flag, int firstInt, SuspendFunction2 suspendFunction2, ComposableFunction3 composableFunction3, SuspendFunction2 suspendFunction22, SuspendFunction2 suspendFunction23, WindowInsets windowInsets, SuspendFunction2 suspendFunction24, int secondInt) {
        this.a = 2;
        this.d = flag;
        this.e = firstInt;
        this.c = suspendFunction2;
        this.g = composableFunction3;
        this.h = suspendFunction22;
        this.i = suspendFunction23;
        this.j = windowInsets;
        this.b = suspendFunction24;
        this.f = secondInt;
    }

    /**
     * Kind 5 stores the QR scanner arguments. The two Lists go to i and b, and invoke passes i
     * before b, matching the parameter order here.
     */
    public b_2(String str, List list, boolean flag, QrViewModel qrViewModel, List list2, NodeFactory nodeFactory, SuspendFunction2 suspendFunction2, int firstInt, int secondInt) {
        this.a = 5;
        this.g = str;
        this.i = list;
        this.d = flag;
        this.j = qrViewModel;
        this.b = list2;
        this.h = nodeFactory;
        this.c = suspendFunction2;
        this.e = firstInt;
        this.f = secondInt;
    }

    /**
     * Kind 3 stores the slider arguments, and firstInt and secondInt go straight through to
     * SliderKt.c ahead of the Composer.
     */
    public b_2(SliderState sliderState, Modifier modifier, boolean flag, SliderColors sliderColors, MutableInteractionSource mutableInteractionSource, ComposableFunction3 composableFunction3, ComposableFunction3 composableFunction32, int firstInt, int secondInt) {
        this.a = 3;
        this.g = sliderState;
        this.b = modifier;
        this.d = flag;
        this.h = sliderColors;
        this.i = mutableInteractionSource;
        this.j = composableFunction3;
        this.c = composableFunction32;
        this.e = firstInt;
        this.f = secondInt;
    }

    /**
     * Kind 6 stores the shimmering screen arguments. firstInt becomes e, the source of the change
     * mask, and secondInt becomes the trailing f.
     */
    public b_2(boolean flag, Modifier modifier, SuspendFunction2 suspendFunction2, SuspendFunction2 suspendFunction22, Alignment alignment, ValueCallback2 valueCallback2, SuspendFunction2 suspendFunction23, int firstInt, int secondInt) {
        this.a = 6;
        this.d = flag;
        this.b = modifier;
        this.c = suspendFunction2;
        this.g = suspendFunction22;
        this.h = alignment;
        this.j = valueCallback2;
        this.i = suspendFunction23;
        this.e = firstInt;
        this.f = secondInt;
    }
}
