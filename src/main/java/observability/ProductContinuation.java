/*
 * Keeps the resume state of a suspended ObservabilityProductViewModel.getCachedItem call:
 * invokeSuspend stores the delivered result, sets the sign bit of stateBits and re-enters
 * getCachedItem with a null key and this continuation.
 */
package observability;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.observability.ObservabilityProductViewModel;

// Continuation of a suspended ObservabilityProductViewModel.getCachedItem call.
public final class ProductContinuation extends ContinuationImpl {

    public String key;

    public Object result;

    public int stateBits;

    public final ObservabilityProductViewModel viewModel;

    public ProductContinuation(ObservabilityProductViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so getCachedItem continues from this saved state.
        this.stateBits |= Integer.MIN_VALUE;
        return this.viewModel.getCachedItem(null, this);
    }
}
