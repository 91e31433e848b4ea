/*
 * Flow collector that turns each emitted EntityInput into an AuthenticatorRequestHandler for the
 * captured view model and runs it through CommonUtils.dispatchSuspend. The variant is either 0, or
 * any other value, which is passed on as 1; that value is the only difference between the two
 * branches.
 */
package authenticator;

import kotlin.Unit;

import events.EntityInput;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;

import app.helpers.CommonUtils;

import viewmodels.authenticator.AuthenticatorViewModel;

public final class ScanCollector implements FlowCollector {
    public final int variant;
    public final AuthenticatorViewModel viewModel;

    public ScanCollector(AuthenticatorViewModel authenticatorViewModel, int i) {
        this.variant = i;
        this.viewModel = authenticatorViewModel;
    }

    @Override
    public final Object emit(Object scanEvent, Continuation continuation) {
        AuthenticatorViewModel authenticatorViewModel;
        switch (variant) {
            case 0:
                EntityInput entityInput = (EntityInput) scanEvent;
                JobKt.ensureActive(continuation.getContext());
                authenticatorViewModel = this.viewModel;
                Object dispatchSuspend = CommonUtils.dispatchSuspend(null, new AuthenticatorRequestHandler(entityInput, null, authenticatorViewModel, 0), continuation);
                return dispatchSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? dispatchSuspend : Unit.INSTANCE;
            default:
                EntityInput entityInput2 = (EntityInput) scanEvent;
                JobKt.ensureActive(continuation.getContext());
                authenticatorViewModel = this.viewModel;
                Object dispatchSuspend2 = CommonUtils.dispatchSuspend(null, new AuthenticatorRequestHandler(entityInput2, null, authenticatorViewModel, 1), continuation);
                return dispatchSuspend2 == CoroutineSingletons.COROUTINE_SUSPENDED ? dispatchSuspend2 : Unit.INSTANCE;
        }
    }
}
