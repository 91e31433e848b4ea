/*
 * Resumption state for FirefightingViewModel.onDestroy, which is re-entered with this object each
 * time its suspended call completes.
 */
package firefighting.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import viewmodels.firefighting.FirefightingViewModel;

public final class FirefightingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FirefightingViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit lets onDestroy recognise this object as its own continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onDestroy(this);
    }

    public FirefightingContinuation(FirefightingViewModel firefightingViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = firefightingViewModel;
    }
}
