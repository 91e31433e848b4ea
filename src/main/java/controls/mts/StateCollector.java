/*
 * Flow collector with two behaviors chosen by kind. Kind 0 copies each emitted back-stack entry's
 * value into a MutableState. Other kinds first check that the collecting coroutine is still
 * active. They then run a SuspendTask2, built from the entity input and the same state, through
 * CommonUtils.dispatchSuspend.
 */
package controls.mts;

import androidx.compose.runtime.MutableState;

import app.helpers.CommonUtils;

import app.navigation.types.NavBackStackEntry;

import app.tasks.SuspendTask2;

import kotlin.Unit;

import events.EntityInput;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateCollector implements FlowCollector {

    @Override
    public final Object emit(Object o, Continuation continuation) {

        if (this.kind != 0) {

            EntityInput entityInput = (EntityInput) o;
            // ensureActive throws CancellationException once the job is cancelled, so no task is
            // dispatched after cancellation.
            JobKt.ensureActive(continuation.getContext());
            SuspendTask2 suspendTask2 = new SuspendTask2(entityInput, null, this.state);
            Object dispatchSuspend = CommonUtils.dispatchSuspend(null, suspendTask2, continuation);
            // COROUTINE_SUSPENDED is returned as is to signal suspension; any other result means
            // the work completed, and Unit is returned.
            if (dispatchSuspend != CoroutineSingletons.COROUTINE_SUSPENDED) {

                return Unit.INSTANCE;
            }
            return dispatchSuspend;
        } else {

            androidx.compose.runtime.MutableState mutableState = this.state;
            NavBackStackEntry navBackStackEntry = (NavBackStackEntry) o;
            mutableState.setValue(navBackStackEntry.value);
            return Unit.INSTANCE;
        }
    }

    public final int kind;

    public final androidx.compose.runtime.MutableState state;

    public StateCollector(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }
}
