/*
 * Suspend lambda with two behaviours, chosen by variant, each run against a HomeViewModel with an
 * event input. Variant 0 handles a tab bar item: choosing HOME leaves the view model as it is, and
 * any other tab clears the search. Variant 1 handles a logout: it resets the available tabs to
 * Main and News, selects from that list, and empties the suggestions. Neither branch suspends, so
 * each finishes in a single pass and returns Unit.
 */
package pages.home;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.home.HomeTab;

import events.EntityInput;
import events.LogoutEvent;

import controls.mts.BottomTab;
import controls.mts.TabBarItemState;

import unnamed.ServiceLocator;

import util.ListUtils;
import util.Lists;

import viewmodels.home.HomeViewModel;

public final class HomeLaunchLambda extends SuspendLambda implements Function2 {
    public final int variant;
    public final EntityInput input;
    public final HomeViewModel viewModel;

    public HomeLaunchLambda(EntityInput entityInput, Continuation continuation, HomeViewModel homeViewModel, int i) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.variant = i;
        this.input = entityInput;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same input and view model for each run; any variant
        // other than 0 becomes 1.
        switch (this.variant) {
            case 0:
                return new HomeLaunchLambda(this.input, continuation, this.viewModel, 0);
            default:
                return new HomeLaunchLambda(this.input, continuation, this.viewModel, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only handed to create; neither branch reads it.
        ServiceLocator scope = (ServiceLocator) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.variant) {
            case 0:
                HomeLaunchLambda homeLaunchLambda = (HomeLaunchLambda) create(scope, continuation);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend never suspends here, so its result is dropped and Unit is returned
                // directly.
                homeLaunchLambda.invokeSuspend(unit);
                return unit;
            default:
                HomeLaunchLambda resetLambda = (HomeLaunchLambda) create(scope, continuation);
                Unit resetUnit = Unit.INSTANCE;
                resetLambda.invokeSuspend(resetUnit);
                return resetUnit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                Unit unit = Unit.INSTANCE;
                HomeViewModel homeViewModel = this.viewModel;
                EntityInput entityInput = this.input;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure, before any state is
                // touched.
                ResultKt.throwOnFailure(obj);
                // The input must be a TabBarItemState; any other EntityInput subtype throws
                // ClassCastException at this cast.
                if (((TabBarItemState) entityInput).item == BottomTab.HOME) {
                    homeViewModel.getClass();
                } else {
                    homeViewModel.clearSearch();
                }
                return unit;
            default:
                Unit resetUnit = Unit.INSTANCE;
                HomeViewModel resetViewModel = this.viewModel;
                EntityInput logoutInput = this.input;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // The cast only checks that the input is a LogoutEvent; none of its fields are
                // read.
                LogoutEvent logoutEvent = (LogoutEvent) logoutInput;
                MutableStateFlow availableTabs = resetViewModel.availableTabs;
                // Tabs must be written first, because selectedTab is then filled from the current
                // value of availableTabs.
                availableTabs.setValue(Lists.listOf(new HomeTab[]{HomeTab.Main, HomeTab.News}));
                ((MutableStateFlow) resetViewModel.selectedTab).setValue(ListUtils.firstOrNull((List) availableTabs.getValue()));
                MutableStateFlow suggestions = resetViewModel.suggestions;
                Object value;
                ArrayList copy;
                // Atomically replace the suggestions with an emptied copy.
                do {
                    value = suggestions.getValue();
                    copy = ListUtils.copyToMutableList((List) value);
                    copy.clear();
                } while (!suggestions.compareAndSet(value, copy));
                return resetUnit;
        }
    }
}
