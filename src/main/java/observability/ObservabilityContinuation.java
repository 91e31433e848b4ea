/*
 * Keeps the resume state of a suspended ObservabilityProductViewModel.fetchPage call:
 * invokeSuspend stores the delivered result, sets the sign bit of stateBits and re-enters
 * fetchPage with two null arguments and this continuation.
 */
package observability;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.observability.ObservabilityProductViewModel;

// Continuation of a suspended ObservabilityProductViewModel.fetchPage call.
public final class ObservabilityContinuation extends ContinuationImpl {

    public Object result;

    public int stateBits;

    public final ObservabilityProductViewModel viewModel;

    public ObservabilityContinuation(ObservabilityProductViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so fetchPage continues from this saved state.
        this.stateBits |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
