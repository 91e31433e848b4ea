/*
 * Flow collector that reacts to each emitted event input by starting a HomeScreenCoroutine through
 * dispatchSuspend. Each coroutine receives the home view model, two lazy list states, a scroll
 * state and two Compose State values. The collector only forwards values; it reads or changes none
 * of the states itself.
 */
package pages.home;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;

import app.helpers.CommonUtils;

import events.EntityInput;

import viewmodels.home.HomeViewModel;

public final class ScrollSyncCollector implements FlowCollector {
    public final HomeViewModel viewModel;
    public final LazyListState primaryListState;
    public final ScrollState scrollState;
    public final LazyListState secondaryListState;
    /**
     * The six fields are stored once and handed to every coroutine that emit starts.
     */
    public final State firstState;
    public final State secondState;

    public ScrollSyncCollector(HomeViewModel homeViewModel, LazyListState primaryListState, ScrollState scrollState, LazyListState secondaryListState, State firstState, State secondState) {
        this.viewModel = homeViewModel;
        this.primaryListState = primaryListState;
        this.scrollState = scrollState;
        this.secondaryListState = secondaryListState;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        EntityInput entityInput = (EntityInput) obj;
        // Checks for cancellation before dispatching, so a cancelled collector starts no new
        // coroutine.
        JobKt.ensureActive(continuation.getContext());
        State firstState = this.firstState;
        State secondState = this.secondState;
        HomeViewModel homeViewModel = this.viewModel;
        LazyListState primaryListState = this.primaryListState;
        ScrollState scrollState = this.scrollState;
        LazyListState secondaryListState = this.secondaryListState;
        // A new coroutine object is built for every emission and passed to dispatchSuspend with a
        // null first argument.
        Object dispatchSuspend = CommonUtils.dispatchSuspend(null, new HomeScreenCoroutine(entityInput, null, homeViewModel, primaryListState, scrollState, secondaryListState, firstState, secondState), continuation);
        // Passes COROUTINE_SUSPENDED up so the caller suspends until the coroutine finishes; any
        // other result becomes Unit.
        return dispatchSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? dispatchSuspend : Unit.INSTANCE;
    }
}
