/*
 * Flow collector for HomeViewModel that handles an emitted value in one of five ways, chosen by
 * variant. Variant 0 maps a page index to the selected tab. Variants 1 and 2 pass an event input
 * to HomeLaunchLambda, as the tab bar item and logout handlers. Variant 3 passes one to a
 * ViewModelSuspendBlock. Each of these three goes through dispatchSuspend. Any other variant
 * passes an emitted HomeTab to switchTab.
 */
package pages.home;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.coroutines.ViewModelSuspendBlock;
import app.helpers.CommonUtils;
import app.home.HomeTab;

import events.EntityInput;

import util.ListUtils;

import viewmodels.home.HomeViewModel;

public final class HomeStateCollector implements FlowCollector {
    public final int variant;
    public final HomeViewModel viewModel;

    public HomeStateCollector(HomeViewModel homeViewModel, int i) {
        this.variant = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.variant;
        HomeViewModel homeViewModel = this.viewModel;
        switch (i) {
            case 0:
                int intValue = ((Number) obj).intValue();
                StateFlow<List<HomeTab>> stateFlow = homeViewModel.availableTabsFlow;
                MutableStateFlow<HomeTab> mutableStateFlow = homeViewModel.selectedTab;
                // The index is looked up in the current tab list rather than used directly as a
                // tab.
                HomeTab homeTab = (HomeTab) ListUtils.getOrNull(intValue, (List) stateFlow.getValue());
                // Writes only when a tab was found and it differs from the current one. For
                // example, index 1 with tabs [Main, News] while News is already selected changes
                // nothing.
                if (!(homeTab == null || mutableStateFlow.getValue() == homeTab)) {
                    mutableStateFlow.setValue(homeTab);
                }
                return Unit.INSTANCE;
            case 1:
                EntityInput homeInput = (EntityInput) obj;
                // Throws CancellationException if the collecting coroutine has been cancelled, so
                // no block is dispatched after cancellation.
                JobKt.ensureActive(continuation.getContext());
                Object homeResult = CommonUtils.dispatchSuspend(null, new HomeLaunchLambda(homeInput, null, homeViewModel, 0), continuation);
                // COROUTINE_SUSPENDED has to be returned unchanged so the caller suspends as well;
                // any other result means the block has finished, and Unit is returned.
                if (homeResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return homeResult;
                }
                return Unit.INSTANCE;
            case 2:
                EntityInput resetInput = (EntityInput) obj;
                JobKt.ensureActive(continuation.getContext());
                Object resetResult = CommonUtils.dispatchSuspend(null, new HomeLaunchLambda(resetInput, null, homeViewModel, 1), continuation);
                if (resetResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return resetResult;
                }
                return Unit.INSTANCE;
            case 3:
                EntityInput blockInput = (EntityInput) obj;
                JobKt.ensureActive(continuation.getContext());
                Object blockResult = CommonUtils.dispatchSuspend(null, new ViewModelSuspendBlock(blockInput, null, homeViewModel, 16), continuation);
                if (blockResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return blockResult;
                }
                return Unit.INSTANCE;
            default:
                HomeTab selected = (HomeTab) obj;
                int defaultValue = HomeViewModel.DEFAULT_VALUE;
                // The whole tab change is delegated to switchTab.
                homeViewModel.switchTab(selected);
                return Unit.INSTANCE;
        }
    }
}
