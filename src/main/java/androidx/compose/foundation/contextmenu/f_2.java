/*
 * Stores the arguments of one of the composable calls listed in invoke and makes that call with a
 * Composer and change mask supplied at that time. The kind in a selects the target. Every kind
 * reuses the three Object slots c, b and f and the two ints d and e, each with its own types and
 * meanings. The constructors differ only in which parameter fills which slot, so each kind's
 * constructor and its case must agree. Cases 0 to 16 return the target's result; later cases and
 * the default return dj.c0_2.a.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.compose.NavHostKt;

import app.chat.ChatMessageModel;

import app.chat2.ChatScreenKt;

import controls.BadgeKt;
import controls.CellWithStepper;
import controls.mts.DurationSize;
import controls.TabLayoutKt;

import dashboard2.WidgetModel;

import dj.LambdaHolder;

import app.files.model.BadgeModel;

import app.forms.serialization.FormFilterModel;

import pages.forms.FormFiltersPanelKt;

import app.firefighting.FirefightingProductSummaryModel;

import pages.forms.items.FormAttributeCell;
import pages.forms.items.FormAttributeCellGroup;
import pages.forms.items.FormAttributeCellUserParam;
import pages.forms.items.FormHeader;

import app.forms.FormEntityAttributeGroupModel;
import app.forms.FormEntityAttributeModel;

import functions.BodyTransformer;
import functions.ComposableFunction3;
import functions.NodeFactory;
import functions.SuspendFunction2;
import functions.ValueCallback2;

import pages.home.FirefightingScreens;

import java.util.List;

import navigation.NavigationGraph;
import app.navigation.types.TabNavigator;

import ranges.IntProgressionImpl;

import viewmodels.forms.FormSearchableViewModel;

import webview.WebSource;
import webview.WebViewConfiguration;
import webview.WebViewKt;

import pages.home.views.DashboardGenericWidgetKt;

public final class f_2 implements SuspendFunction2 {
    /**
     * Kind selector. Values 0 to 27 have their own case, and every other value, negative ones
     * included, falls to the default chat header call.
     */
    public final int a;
    /**
     * The roles of d and e depend on the kind. In cases 0 to 16, both are forwarded unchanged in
     * positions that vary by target. In case 17, cases 21 to 27 and the default, d is the change
     * mask, passed as updateChangedFlags(d | 1) with e after it. In cases 18 to 20, d is a plain
     * data argument and e supplies the mask.
     */
    public final int d;
    /**
     * c, b and f carry a different type for each kind, and a mismatch only appears as a
     * ClassCastException when invoke runs. Case 2 passes b and f, and case 3 passes c, as plain
     * Objects without a cast.
     */
    public final Object c;
    public final Object b;
    public final Object f;
    public final int e;

    /**
     * Takes the int before the objects: firstInt goes to d, then the objects go to c, b and f in
     * order, and secondInt goes to e.
     */
    public f_2(int firstInt, Object first, Object second, Object third, int secondInt, int kind) {
        this.a = kind;
        this.d = firstInt;
        this.c = first;
        this.b = second;
        this.f = third;
        this.e = secondInt;
    }

    /**
     * Uses the same slots as the overload above, but takes the int between the first and second
     * objects. The LambdaHolder lands in f.
     */
    public f_2(Object first, int firstInt, Object second, LambdaHolder lambdaHolder, int secondInt, int kind) {
        this.a = kind;
        this.c = first;
        this.d = firstInt;
        this.b = second;
        this.f = lambdaHolder;
        this.e = secondInt;
    }

    /**
     * Cases 0 to 16 pass the unboxed changedArg. Later cases never read changedArg and build their
     * mask from the stored d or e.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                // Cases 0 to 16 share one shape: the target's own parameters with the stored ints
                // where the target expects them, then the Composer and changedArg.
                return ContextMenuUiKt.f((ContextMenuColors) this.c, (Modifier) this.b, (ComposableFunction3) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return ContextMenuUiKt.c((Modifier) this.b, (ContextMenuColors) this.c, (ValueCallback2) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                // Reads the provider from c and forwards b and f uncast, with d placed between
                // them as an int argument.
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.c, this.b, this.d, this.f, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return LazyLayoutPinnableItemKt.b(this.c, this.d, (LazyLayoutPinnedItemList) this.b, (SuspendFunction2) this.f, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) this.b, (ValueCallback2) this.c, (SuspendFunction2) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                return ListItemKt.a((List) this.c, (Modifier) this.b, (SuspendFunction2) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                return SnackbarHostKt.f((SnackbarData) this.c, (Modifier) this.b, (ComposableFunction3) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 7:
                return SnackbarHostKt.h((SnackbarHostState) this.c, (Modifier) this.b, (ComposableFunction3) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 8:
                return ExposedDropdownMenuPopup_androidKt.j((NodeFactory) this.c, (PopupPositionProvider) this.b, (SuspendFunction2) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 9:
                // Matches the kind 9 constructor slot for slot: Modifier b, int d, ValueCallback2
                // c, colors f, int e.
                return DatePickerKt.i((Modifier) this.b, this.d, (ValueCallback2) this.c, (DatePickerColors) this.f, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 10:
                return NavigationDrawerKt.A((SuspendFunction2) this.c, (Modifier) this.b, (SuspendFunction2) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 11:
                // Cases 11 and 12 cast to the material3 snackbar types, while cases 6 and 7 cast
                // to the material ones, so confusing these kind numbers fails at the cast.
                return androidx.compose.material3.SnackbarHostKt.c((androidx.compose.material3.SnackbarHostState) this.c, (Modifier) this.b, (ComposableFunction3) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 12:
                return androidx.compose.material3.SnackbarHostKt.a((androidx.compose.material3.SnackbarData) this.c, (Modifier) this.b, (ComposableFunction3) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 13:
                return TimePickerKt.r((TimePickerState) this.c, (Modifier) this.b, (TimePickerColors) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 14:
                return AccessibilityServiceStateProvider_androidKt.a((LifecycleOwner) this.c, (ValueCallback2) this.b, (NodeFactory) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 15:
                return LifecycleEffectKt.q((Lifecycle.Event) this.c, (LifecycleOwner) this.b, (NodeFactory) this.f, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 16:
                // Reads f before b, so the TabNavigator, NavigationGraph and Modifier come from c,
                // f and b in that order.
                return NavHostKt.v((TabNavigator) this.c, (NavigationGraph) this.f, (Modifier) this.b, this.d, this.e, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 17:
                // Here d is the mask: bit 0 is set before updateChangedFlags, so d = 8 becomes 9,
                // and e follows as the last argument.
                BadgeKt.Badge((Modifier) this.b, (BadgeModel) this.c, (DurationSize) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return dj.c0_2.a;
            case 18:
                // Cases 18 to 20 pass d as a plain int argument and build the mask from e | 1,
                // with no trailing int.
                CellWithStepper.Content((String) this.c, this.d, (IntProgressionImpl) this.b, (ValueCallback2) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.e | 1));
                return dj.c0_2.a;
            case 19:
                List list = (List) this.c;
                // d is the first argument here, placed ahead of the List read from c.
                TabLayoutKt.AnimatedTabContent(this.d, list, (Modifier) this.b, (ComposableFunction3) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.e | 1));
                return dj.c0_2.a;
            case 20:
                FormFiltersPanelKt.chipsFilter(this.d, (FormFilterModel) this.c, (FormSearchableViewModel) this.b, (ScrollState) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.e | 1));
                return dj.c0_2.a;
            case 21:
                FormAttributeCellGroup.FormAttributeCellGroup((FormEntityAttributeGroupModel) this.c, (BodyTransformer) this.b, (ComposableFunction3) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return dj.c0_2.a;
            case 22:
                // This case has no Modifier: c holds the ColumnScope and b holds the attribute
                // model.
                FormAttributeCell.ColumnAttributeCell((ColumnScope) this.c, (FormEntityAttributeModel) this.b, (FormAttributeCellUserParam) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return dj.c0_2.a;
            case 23:
                FormAttributeCell.AttributeCellContent((Modifier) this.b, (FormEntityAttributeModel) this.c, (FormAttributeCellUserParam) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return dj.c0_2.a;
            case 24:
                // Here c holds the String and f holds the Boolean, while b supplies the Modifier.
                FormHeader.content((Modifier) this.b, (String) this.c, (Boolean) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return dj.c0_2.a;
            case 25:
                // Takes its String from f and its Modifier from b, and passes the Modifier last
                // among the data arguments.
                FirefightingScreens.durationLabel((FirefightingProductSummaryModel) this.c, (String) this.f, (Modifier) this.b, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return dj.c0_2.a;
            case 26:
                DashboardGenericWidgetKt.DashboardGenericWidget((WidgetModel) this.c, (ComposableFunction3) this.f, (SuspendFunction2) this.b, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return dj.c0_2.a;
            case 27:
                WebViewKt.WebView((Modifier) this.b, (WebSource) this.c, (WebViewConfiguration) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return dj.c0_2.a;
            default:
                // Any kind not matched above ends here, including 28 and negative values. Both c
                // and f hold a ChatMessageModel and are passed in that order.
                ChatScreenKt.MessageDateHeader((Modifier) this.b, (ChatMessageModel) this.c, (ChatMessageModel) this.f, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.d | 1), this.e);
                return dj.c0_2.a;
        }
    }

    // The trailing boolean only selects this overload; it stores the second and third values in swapped slots.
    public f_2(Object first, Object second, Object third, int firstInt, int secondInt, int kind, boolean alternate) {
        this.a = kind;
        this.c = first;
        this.f = second;
        this.b = third;
        this.d = firstInt;
        this.e = secondInt;
    }

    /**
     * Fixes a to 9, and the slot order b, d, c, f, e is the argument order DatePickerKt.i receives
     * in invoke.
     */
    public f_2(Modifier modifier, int firstInt, ValueCallback2 valueCallback2, DatePickerColors datePickerColors, int secondInt) {
        this.a = 9;
        this.b = modifier;
        this.d = firstInt;
        this.c = valueCallback2;
        this.f = datePickerColors;
        this.e = secondInt;
    }

    /**
     * Stores the three objects in c, b and f in order, then d and e. The kind comes from the
     * caller and is not range-checked.
     */
    public f_2(Object first, Object second, Object third, int firstInt, int secondInt, int kind) {
        this.a = kind;
        this.c = first;
        this.b = second;
        this.f = third;
        this.d = firstInt;
        this.e = secondInt;
    }

    /**
     * Fixes a to 2. The item provider goes in c and the two untyped values go in b and f, which
     * case 2 forwards in the order c, b, d, f, e.
     */
    public f_2(LazyLayoutItemProvider lazyLayoutItemProvider, Object first, int firstInt, Object second, int secondInt) {
        this.a = 2;
        this.c = lazyLayoutItemProvider;
        this.b = first;
        this.d = firstInt;
        this.f = second;
        this.e = secondInt;
    }

    /**
     * Puts the Modifier in b, the slot every case that casts to Modifier reads from, and the other
     * two objects in c and f.
     */
    public f_2(Modifier modifier, Object first, Object second, int firstInt, int secondInt, int kind) {
        this.a = kind;
        this.b = modifier;
        this.c = first;
        this.f = second;
        this.d = firstInt;
        this.e = secondInt;
    }
}
