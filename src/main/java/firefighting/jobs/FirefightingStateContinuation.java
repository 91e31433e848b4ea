/*
 * Resumption state for FirefightingViewModel.fetchAll. The target view model is fixed at
 * construction as viewModel2, while viewModel is a mutable slot that is not set here.
 */
package firefighting.jobs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import viewmodels.firefighting.FirefightingViewModel;

public final class FirefightingStateContinuation extends ContinuationImpl {
    public int label;
    public FirefightingViewModel viewModel;
    public Object result;
    public final FirefightingViewModel viewModel2;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign-bit flag marks this call to fetchAll as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel2.fetchAll(null, this);
    }

    public FirefightingStateContinuation(FirefightingViewModel firefightingViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel2 = firefightingViewModel;
    }
}
