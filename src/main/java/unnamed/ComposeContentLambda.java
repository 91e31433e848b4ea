/*
 * Packs the arguments of one of ten calls that take a Composer into a single two-argument function
 * object, so a caller can run that call later by passing a Composer and an Integer. A constructor
 * stores up to five object slots, two ints and a case number. invoke switches on the case number,
 * casts each slot back to the type that branch's call expects, and forwards it. A constructor and
 * its switch branch must agree on which slot holds which value. Most branches return
 * Unit.INSTANCE, but cases 1 and 2 return whatever the called function returns.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.compose.NavHostKt;

import app.chat.ChatMessageModel;
import app.chat2.ChatScreenKt;
import app.navigation.types.TabNavigator;
import app.theme2.ButtonSize;
import app.theme2.ButtonStyle;
import app.ui.news.ShimmeringScreenStateKt;

import controls.cells.CellWithRemoverKt;
import controls.mts.user.AvatarSize;
import controls.mts.user.ButtonLayout;
import controls.mts.user.FormLayoutType;
import controls.mts.user.UserViewShimmer;

import core.Unit;

import observability2.ObservabilityProductChartResponse;

import pages.forms.FormScreenKt;
import pages.ppinfo.PPInfoProductScreenKt;

import functions.ComposableFunction3;
import functions.NodeFactory;
import functions.SuspendFunction2;
import functions.ValueCallback2;

import viewmodels.base.BaseViewModel;
import viewmodels.forms.FormViewModel;

public final class ComposeContentLambda implements SuspendFunction2 {
    /**
     * Selects the branch in invoke. Values 0 through 8 each have their own case, and any other
     * value, including 9 or a negative number, falls to the default branch, which calls
     * ShimmeringScreenState.
     */
    public final int caseIndex;
    /**
     * Its role depends on the case. Most branches pass it unchanged as the last argument, but in
     * cases 3 and 6 it gets bit 0 set and goes through updateChangedFlags.
     */
    public final int flags;
    /**
     * Mirrors flags. Most branches OR it with 1 and pass it through updateChangedFlags, while
     * cases 3 and 6 pass it untouched as an ordinary parameter.
     */
    public final int intArg;
    /**
     * These five slots are untyped and each branch casts them to fixed types, so a slot holding
     * the wrong type for its case throws a ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Fixes the case at 6. The three ChatMessageModel values go to slots second, third and fourth
     * in parameter order, which is how case 6 reads them back.
     */
    public ComposeContentLambda(Density first, int intArg, ChatMessageModel second, ChatMessageModel third, ChatMessageModel fourth, LazyListState fifth, int flags) {
        this.caseIndex = 6;
        this.first = first;
        this.intArg = intArg;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * General constructor for any case. The caller must supply the case number together with slot
     * contents whose types match that branch of invoke.
     */
    public ComposeContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, int intArg, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.intArg = intArg;
        this.flags = flags;
    }

    /**
     * Fixes the case at 1. The NodeFactory parameter goes to slot fourth, not second, because case
     * 1 reads it from there and passes it as the second argument.
     */
    public ComposeContentLambda(PopupPositionProvider first, NodeFactory fourth, Modifier second, ContextMenuColors third, ValueCallback2 fifth, int intArg, int flags) {
        this.caseIndex = 1;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.intArg = intArg;
        this.flags = flags;
    }

    /**
     * Fixes the case at 2. The TabNavigator goes to slot third and the first String to slot first,
     * which case 2 passes as the first and second arguments of NavHostKt.m.
     */
    public ComposeContentLambda(TabNavigator third, String first, Modifier fourth, String second, ValueCallback2 fifth, int intArg, int flags) {
        this.caseIndex = 2;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.intArg = intArg;
        this.flags = flags;
    }

    /**
     * Fixes the case at 3. The int between the composable and the NodeFactory is stored in intArg,
     * which case 3 passes through as a plain argument.
     */
    public ComposeContentLambda(String first, String second, Modifier third, ComposableFunction3 fifth, int intArg, NodeFactory fourth, int flags) {
        this.caseIndex = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.intArg = intArg;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.caseIndex) {
            case 0:
                // arg1 is the Composer and arg2 the caller's int. Most branches cast arg2 only to
                // check its type and ignore its value, so a non-Integer argument throws before any
                // call.
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                String str = (String) this.first;
                String str2 = (String) this.second;
                Integer num = (Integer) this.third;
                NodeFactory nodeFactory = (NodeFactory) this.fourth;
                ComposableFunction3 composableFunction3 = (ComposableFunction3) this.fifth;
                // ORing with 1 sets bit 0 before updateChangedFlags, so an intArg of 6 becomes 7
                // and an intArg of 7 stays 7.
                BackgroundType.BackgroundItem(str, str2, num, nodeFactory, composableFunction3, composer, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) arg1;
                // Unlike most cases, this keeps the caller's int and forwards it, along with both
                // stored ints, to ContextMenuUiKt.g, and returns that call's result.
                int intValue = ((Integer) arg2).intValue();
                PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.first;
                NodeFactory nodeFactory2 = (NodeFactory) this.fourth;
                Modifier modifier = (Modifier) this.second;
                ContextMenuColors contextMenuColors = (ContextMenuColors) this.third;
                ValueCallback2 valueCallback2 = (ValueCallback2) this.fifth;
                return ContextMenuUiKt.g(popupPositionProvider, nodeFactory2, modifier, contextMenuColors, valueCallback2, this.intArg, this.flags, composer2, intValue);
            case 2:
                Composer composer3 = (Composer) arg1;
                int intValue2 = ((Integer) arg2).intValue();
                TabNavigator tabNavigator = (TabNavigator) this.third;
                String str3 = (String) this.first;
                Modifier modifier2 = (Modifier) this.fourth;
                String str4 = (String) this.second;
                ValueCallback2 valueCallback22 = (ValueCallback2) this.fifth;
                // Follows the same pattern as case 1: the raw arg2 value is forwarded and the
                // result of NavHostKt.m is returned instead of Unit.INSTANCE.
                return NavHostKt.m(tabNavigator, str3, modifier2, str4, valueCallback22, this.intArg, this.flags, composer3, intValue2);
            case 3:
                Composer composer4 = (Composer) arg1;
                ((Integer) arg2).getClass();
                String str5 = (String) this.first;
                String str6 = (String) this.second;
                Modifier modifier3 = (Modifier) this.third;
                ComposableFunction3 composableFunction32 = (ComposableFunction3) this.fifth;
                NodeFactory nodeFactory3 = (NodeFactory) this.fourth;
                // Here flags, not intArg, carries the mask through updateChangedFlags; a flags
                // value of 0 becomes 1 after the OR.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CellWithRemoverKt.CellWithRemover(str5, str6, modifier3, composableFunction32, this.intArg, nodeFactory3, composer4, updateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) arg1;
                ((Integer) arg2).getClass();
                FormViewModel formViewModel = (FormViewModel) this.first;
                ColumnScope columnScope = (ColumnScope) this.second;
                ValueCallback2 valueCallback23 = (ValueCallback2) this.third;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.fourth;
                ValueCallback2 valueCallback24 = (ValueCallback2) this.fifth;
                FormScreenKt.FormContentItems(formViewModel, columnScope, valueCallback23, suspendFunction2, valueCallback24, composer5, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) arg1;
                ((Integer) arg2).getClass();
                Modifier modifier4 = (Modifier) this.first;
                AvatarSize avatarSize = (AvatarSize) this.second;
                FormLayoutType formLayoutType = (FormLayoutType) this.third;
                ButtonLayout buttonLayout = (ButtonLayout) this.fourth;
                Color color = (Color) this.fifth;
                UserViewShimmer.userViewShimmer(modifier4, avatarSize, formLayoutType, buttonLayout, color, composer6, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                return Unit.INSTANCE;
            case 6:
                ((Integer) arg2).intValue();
                Density density = (Density) this.first;
                ChatMessageModel chatMessageModel = (ChatMessageModel) this.second;
                ChatMessageModel chatMessageModel2 = (ChatMessageModel) this.third;
                ChatMessageModel chatMessageModel3 = (ChatMessageModel) this.fourth;
                LazyListState lazyListState = (LazyListState) this.fifth;
                // As in case 3, flags goes through updateChangedFlags and intArg is passed as the
                // second ordinary parameter.
                ChatScreenKt.MessageAvatar(density, this.intArg, chatMessageModel, chatMessageModel2, chatMessageModel3, lazyListState, (Composer) arg1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer7 = (Composer) arg1;
                ((Integer) arg2).getClass();
                PPInfoProductScreenKt.ActionButton((ObservabilityProductChartResponse) this.first, (Modifier) this.second, (ButtonSize) this.third, (ButtonStyle) this.fourth, (ValueCallback2) this.fifth, composer7, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                return Unit.INSTANCE;
            case 8:
                Composer composer8 = (Composer) arg1;
                ((Integer) arg2).getClass();
                // Slot first is passed without a cast, so case 8 accepts any object there.
                ShimmeringScreenStateKt.NullBasedShimmeringScreenState(this.first, (Modifier) this.second, (SuspendFunction2) this.third, (SuspendFunction2) this.fourth, (ComposableFunction3) this.fifth, composer8, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                return Unit.INSTANCE;
            default:
                // Any case number not matched above lands here, and the slots are cast to the
                // types ShimmeringScreenState expects.
                Composer composer9 = (Composer) arg1;
                ((Integer) arg2).getClass();
                BaseViewModel baseViewModel = (BaseViewModel) this.first;
                Modifier modifier5 = (Modifier) this.second;
                SuspendFunction2 suspendFunction22 = (SuspendFunction2) this.third;
                SuspendFunction2 suspendFunction23 = (SuspendFunction2) this.fourth;
                SuspendFunction2 suspendFunction24 = (SuspendFunction2) this.fifth;
                ShimmeringScreenStateKt.ShimmeringScreenState(baseViewModel, modifier5, suspendFunction22, suspendFunction23, suspendFunction24, composer9, RecomposeScopeImplKt.updateChangedFlags(this.intArg | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
