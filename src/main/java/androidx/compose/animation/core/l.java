/*
 * Stores up to two captured values, a flag word and a case number, so that a call can be run later
 * with a Composer and an Integer; invoke routes that call by the case number in a. Both
 * constructors fill the same four final fields, so each invocation sees the values given at
 * construction. invoke casts c and d back to the types its case expects, casts arg0 to Composer
 * and arg1 to Integer, and then calls one function. Cases 0 through 13 forward arg1's int and b as
 * separate arguments and return the callee's result. Cases 14 and above fold b through
 * updateChangedFlags, ignore arg1's value and return Unit.INSTANCE.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStore;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.tooling.CompositionDataRecord;
import androidx.compose.ui.tooling.InspectableKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.compose.lambdas.DutyScheduleScreenKt;

import calendar.model.CalendarMonth;
import app.calendar.CalendarListState;

import controls.mts.BottomTab;
import controls.common.ContextMenuKt;
import controls.common.TabBarKt;

import pages.forms.FormFilterBottomSheet;
import pages.forms.FormFiltersPanelKt;
import pages.forms.FormSectionKt;
import pages.forms.MenuItemModel;

import dj.Unit;

import pages.forms.items.FormAttributeCell;

import app.navigation.types.TabNavigator;

import pages.home.FirefightingScreens;
import pages.home.HomeNewsSection;
import pages.home.HomeScreenHeaderKt;
import pages.home.HomeSearchEmptyScreenKt;
import pages.home.HomeStoriesKt;
import pages.home.RecentSearchesKt;

import java.util.Collection;
import java.util.List;

import app.forms.FormEntityAttributeModel;

import viewmodels.content.ContentNewsViewModel;
import viewmodels.content.ContentStoriesViewModel;
import viewmodels.home.HomeViewModel;

/** Two-argument composable lambda that dispatches to one of several composable calls selected by {@code a}. */
public final class l implements sj.SuspendFunction2 {
    /**
     * Case number read by invoke. It must match the types stored in c and d, because each case
     * casts them with no prior check, so a mismatch throws ClassCastException when invoke runs
     * rather than when the object is built.
     */
    public final int a;
    /**
     * First captured value; its type depends on a, for example a Transition in case 0, a Modifier
     * in case 1, and a List in case 12 and in the default case.
     */
    public final Object c;
    /**
     * Flag word captured at construction. Cases 0 to 13 pass it unchanged, next to the Integer
     * given to invoke. Cases 14 and above OR in bit 0 and pass it through updateChangedFlags
     * instead.
     */
    public final int b;
    /**
     * Second captured value. In cases 0, 3 and 7 it is forwarded as a plain Object with no cast,
     * so any type the callee accepts may be stored here.
     */
    public final Object d;

    /**
     * Parameter order is first value, flags, second value, case. Nothing is validated: a null c or
     * d passes the casts in invoke, because casting null succeeds in Java, and reaches the callee
     * as null.
     */
    public l(Object arg0, int baseFlags, Object arg1, int caseId) {
        this.a = caseId;
        this.c = arg0;
        this.b = baseFlags;
        this.d = arg1;
    }

    /**
     * Fills the same fields as the other constructor and differs only in putting the flags third
     * instead of second, so both build identical objects from the same values.
     */
    public l(Object arg0, Object arg1, int baseFlags, int caseId) {
        this.a = caseId;
        this.c = arg0;
        this.d = arg1;
        this.b = baseFlags;
    }

    /**
     * arg0 must be a Composer and arg1 an Integer in every case. A null arg1 throws
     * NullPointerException when unboxed, and a non-Integer throws ClassCastException, both before
     * any callee runs.
     */
    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // There is no range check on a. Any value not listed, including negatives and anything
        // above 28, falls to the default branch, which treats c as a List and d as a
        // HomeViewModel.
        switch (this.a) {
            // Cases 0 through 13 unbox arg1 and pass its int as the last argument beside b, then
            // return whatever the callee returns rather than a fixed Unit.INSTANCE.
            case 0:
                Transition transition = (Transition)this.c;
                Composer composer = (Composer)arg0;
                int i = ((Integer)arg1).intValue();
                Object object1 = this.d;
                int i2 = this.b;
                // Here d is passed before b, while case 3 passes b before d. Each case follows its
                // callee's parameter order, so swapping arguments while editing a case silently
                // hands the callee the wrong value wherever the types still fit.
                return Transition.a(transition, object1, i2, composer, i);
            case 1:
                Modifier modifier = (Modifier)this.c;
                sj.ValueCallback2 valueCallback2 = (sj.ValueCallback2)this.d;
                Composer composer2 = (Composer)arg0;
                int i3 = ((Integer)arg1).intValue();
                int i4 = this.b;
                // The ValueCallback2 from d is forwarded uncalled; this method only passes it
                // along with the Modifier and the two ints.
                return CanvasKt.c(modifier, valueCallback2, i4, composer2, i3);
            case 2:
                ContextMenuScope contextMenuScope = (ContextMenuScope)this.c;
                ContextMenuColors contextMenuColors = (ContextMenuColors)this.d;
                Composer composer3 = (Composer)arg0;
                int i5 = ((Integer)arg1).intValue();
                int i6 = this.b;
                return ContextMenuScope.b(contextMenuScope, contextMenuColors, i6, composer3, i5);
            case 3:
                LazyLayoutItemProvider lazyLayoutItemProvider = (LazyLayoutItemProvider)this.c;
                Composer composer4 = (Composer)arg0;
                int i7 = ((Integer)arg1).intValue();
                int i8 = this.b;
                Object object3 = this.d;
                // The untyped d sits between the flags and the composer. The provider from c is
                // the only casted capture.
                return LazyLayoutItemContentFactoryKt.b(lazyLayoutItemProvider, i8, object3, composer4, i7);
            case 4:
                ProvidedValue providedValue = (ProvidedValue)this.c;
                sj.SuspendFunction2 suspendFunction2 = (sj.SuspendFunction2)this.d;
                Composer composer5 = (Composer)arg0;
                int i9 = ((Integer)arg1).intValue();
                int i10 = this.b;
                // Cases 4, 5 and 6 differ only in what c holds (one ProvidedValue, an array of
                // them, or a CompositionLocalContext); each pairs it with the SuspendFunction2 in
                // d and picks a different CompositionLocalKt function.
                return CompositionLocalKt.a(providedValue, suspendFunction2, i10, composer5, i9);
            case 5:
                ProvidedValue[] providedValueArr = (ProvidedValue[])this.c;
                sj.SuspendFunction2 suspendFunction22 = (sj.SuspendFunction2)this.d;
                Composer composer6 = (Composer)arg0;
                int i11 = ((Integer)arg1).intValue();
                int i12 = this.b;
                return CompositionLocalKt.d(providedValueArr, suspendFunction22, i12, composer6, i11);
            case 6:
                CompositionLocalContext compositionLocalContext = (CompositionLocalContext)this.c;
                sj.SuspendFunction2 suspendFunction23 = (sj.SuspendFunction2)this.d;
                Composer composer7 = (Composer)arg0;
                int i13 = ((Integer)arg1).intValue();
                int i14 = this.b;
                return CompositionLocalKt.c(compositionLocalContext, suspendFunction23, i14, composer7, i13);
            case 7:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl)this.c;
                Composer composer8 = (Composer)arg0;
                int i15 = ((Integer)arg1).intValue();
                Object object10 = this.d;
                int i16 = this.b;
                // The lambda from c comes first here and the uncast d follows it, ahead of b.
                return ComposableLambdaImpl.p(composableLambdaImpl, object10, i16, composer8, i15);
            case 8:
                Object[] objArr = (Object[])this.c;
                ComposableLambdaNImpl composableLambdaNImpl = (ComposableLambdaNImpl)this.d;
                Composer composer9 = (Composer)arg0;
                int i17 = ((Integer)arg1).intValue();
                int i18 = this.b;
                // Unlike case 7, the array from c leads, b comes second, and the lambda from d
                // follows, so the same two kinds of value appear in a different order for this
                // callee.
                return ComposableLambdaNImpl.a(objArr, i18, composableLambdaNImpl, composer9, i17);
            case 9:
                RetainedValuesStore retainedValuesStore = (RetainedValuesStore)this.c;
                sj.SuspendFunction2 suspendFunction24 = (sj.SuspendFunction2)this.d;
                Composer composer10 = (Composer)arg0;
                int i19 = ((Integer)arg1).intValue();
                int i20 = this.b;
                return LocalRetainedValuesStoreKt.a(retainedValuesStore, suspendFunction24, i20, composer10, i19);
            case 10:
                ComposeViewAdapter composeViewAdapter = (ComposeViewAdapter)this.c;
                sj.SuspendFunction2 suspendFunction25 = (sj.SuspendFunction2)this.d;
                Composer composer11 = (Composer)arg0;
                int i21 = ((Integer)arg1).intValue();
                int i22 = this.b;
                // The adapter in c and the SuspendFunction2 in d are forwarded with the flags and
                // the composer; the result of ComposeViewAdapter.k is returned as is.
                return ComposeViewAdapter.k(composeViewAdapter, suspendFunction25, i22, composer11, i21);
            case 11:
                CompositionDataRecord compositionDataRecord = (CompositionDataRecord)this.c;
                sj.SuspendFunction2 suspendFunction26 = (sj.SuspendFunction2)this.d;
                Composer composer12 = (Composer)arg0;
                int i23 = ((Integer)arg1).intValue();
                int i24 = this.b;
                return InspectableKt.b(compositionDataRecord, suspendFunction26, i24, composer12, i23);
            case 12:
                List list = (List)this.c;
                Collection collection = (Collection)this.d;
                Composer composer13 = (Composer)arg0;
                int i25 = ((Integer)arg1).intValue();
                int i26 = this.b;
                // c is cast to List and d to Collection. Empty ones pass straight through, since
                // this method never looks inside the captured values.
                return DialogHostKt.e(list, collection, i26, composer13, i25);
            case 13:
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder)this.c;
                sj.SuspendFunction2 suspendFunction27 = (sj.SuspendFunction2)this.d;
                Composer composer14 = (Composer)arg0;
                int i27 = ((Integer)arg1).intValue();
                int i28 = this.b;
                return NavBackStackEntryProviderKt.b(saveableStateHolder, suspendFunction27, i28, composer14, i27);
            case 14:
                CalendarMonth calendarMonth = (CalendarMonth)this.c;
                CalendarListState calendarListState = (CalendarListState)this.d;
                Composer composer15 = (Composer)arg0;
                ((Integer)arg1).intValue();
                // b | 1 sets the lowest bit before updateChangedFlags. For b = 6 the value passed
                // in is 7, and for b = 7 it stays 7.
                DutyScheduleScreenKt.MonthHeader(calendarMonth, calendarListState, composer15, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                // Cases 14 and above return Unit.INSTANCE no matter what the callee does.
                return Unit.INSTANCE;
            case 15:
                MenuItemModel menuItemModel = (MenuItemModel)this.c;
                MutableState mutableState = (MutableState)this.d;
                Composer composer16 = (Composer)arg0;
                ((Integer)arg1).intValue();
                ContextMenuKt.ContextMenuItem(menuItemModel, mutableState, composer16, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 16:
                BoxScope boxScope = (BoxScope)this.c;
                TabNavigator tabNavigator = (TabNavigator)this.d;
                Composer composer17 = (Composer)arg0;
                ((Integer)arg1).intValue();
                TabBarKt.TabBar(boxScope, tabNavigator, composer17, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 17:
                BottomTab bottomTab = (BottomTab)this.c;
                Modifier modifier2 = (Modifier)this.d;
                Composer composer18 = (Composer)arg0;
                ((Integer)arg1).getClass();
                TabBarKt.TabBarImpl(bottomTab, modifier2, composer18, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 18:
                FormFilterBottomSheet formFilterBottomSheet = (FormFilterBottomSheet)this.c;
                Modifier modifier3 = (Modifier)this.d;
                Composer composer19 = (Composer)arg0;
                ((Integer)arg1).intValue();
                // applyButton is an instance call on c, so a null FormFilterBottomSheet throws
                // NullPointerException before the composable runs.
                formFilterBottomSheet.applyButton(modifier3, composer19, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 19:
                app.forms.serialization.FormFilterModel formFilterModel = (app.forms.serialization.FormFilterModel)this.c;
                ScrollState scrollState = (ScrollState)this.d;
                Composer composer20 = (Composer)arg0;
                ((Integer)arg1).intValue();
                FormFiltersPanelKt.filterHeader(formFilterModel, scrollState, composer20, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 20:
                LazyListState lazyListState = (LazyListState)this.c;
                sj.NodeFactory nodeFactory = (sj.NodeFactory)this.d;
                Composer composer21 = (Composer)arg0;
                ((Integer)arg1).intValue();
                FormSectionKt.onNewPageNeeded(lazyListState, nodeFactory, composer21, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 21:
                // c has the same type as in case 20, but d is a ComposableFunction3 instead of a
                // NodeFactory. The case number, not the captured types, decides which
                // FormSectionKt function runs.
                LazyListState lazyListState2 = (LazyListState)this.c;
                sj.ComposableFunction3 composableFunction3 = (sj.ComposableFunction3)this.d;
                Composer composer22 = (Composer)arg0;
                ((Integer)arg1).intValue();
                FormSectionKt.wrappedScrollableContent(lazyListState2, composableFunction3, composer22, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 22:
                FlowRowScope flowRowScope = (FlowRowScope)this.c;
                FormEntityAttributeModel formEntityAttributeModel = (FormEntityAttributeModel)this.d;
                Composer composer23 = (Composer)arg0;
                ((Integer)arg1).intValue();
                FormAttributeCell.FlowRowAttributeCell(flowRowScope, formEntityAttributeModel, composer23, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 23:
                app.home.HomeSearchEmptyState homeSearchEmptyState = (app.home.HomeSearchEmptyState)this.c;
                HomeViewModel homeViewModel = (HomeViewModel)this.d;
                Composer composer24 = (Composer)arg0;
                ((Integer)arg1).intValue();
                HomeSearchEmptyScreenKt.HomeSearchEmptyScreen(homeSearchEmptyState, homeViewModel, composer24, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 24:
                app.firefighting.FirefightingProductSummaryModel firefightingProductSummaryModel = (app.firefighting.FirefightingProductSummaryModel)this.c;
                sj.ValueCallback2 valueCallback22 = (sj.ValueCallback2)this.d;
                Composer composer25 = (Composer)arg0;
                ((Integer)arg1).intValue();
                FirefightingScreens.affectedProductItem(firefightingProductSummaryModel, valueCallback22, composer25, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 25:
                // The count in c stays a boxed Integer, so a null value reaches animatedCounter as
                // null instead of failing here, unlike arg1, which is unboxed.
                Integer num = (Integer)this.c;
                String str = (String)this.d;
                Composer composer26 = (Composer)arg0;
                ((Integer)arg1).intValue();
                FirefightingScreens.animatedCounter(num, str, composer26, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 26:
                ContentNewsViewModel contentNewsViewModel = (ContentNewsViewModel)this.c;
                controls.screen.ParallaxConfiguration parallaxConfiguration = (controls.screen.ParallaxConfiguration)this.d;
                Composer composer27 = (Composer)arg0;
                ((Integer)arg1).intValue();
                HomeScreenHeaderKt.NewsCategories(contentNewsViewModel, parallaxConfiguration, composer27, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 27:
                ContentNewsViewModel contentNewsViewModel2 = (ContentNewsViewModel)this.c;
                content.models.ContentNewsModel contentNewsModel = (content.models.ContentNewsModel)this.d;
                Composer composer28 = (Composer)arg0;
                ((Integer)arg1).intValue();
                HomeNewsSection.NewsItemView(contentNewsViewModel2, contentNewsModel, composer28, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            case 28:
                ContentStoriesViewModel contentStoriesViewModel = (ContentStoriesViewModel)this.c;
                // d has the same ParallaxConfiguration type as in case 26, but here it is paired
                // with a stories view model and sent to a different function.
                controls.screen.ParallaxConfiguration parallaxConfiguration2 = (controls.screen.ParallaxConfiguration)this.d;
                Composer composer29 = (Composer)arg0;
                ((Integer)arg1).intValue();
                HomeStoriesKt.Stories(contentStoriesViewModel, parallaxConfiguration2, composer29, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            // Reached for a = 29 and for every value that no case above lists.
            default:
                List list2 = (List)this.c;
                HomeViewModel homeViewModel2 = (HomeViewModel)this.d;
                Composer composer30 = (Composer)arg0;
                ((Integer)arg1).intValue();
                // The List from c and the HomeViewModel from d are handed over unchanged, with b
                // folded through updateChangedFlags as in the other cases from 14 on.
                RecentSearchesKt.RecentSearchesWidget(list2, homeViewModel2, composer30, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
        }
    }
}
