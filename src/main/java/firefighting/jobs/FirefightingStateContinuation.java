/*
 * Resumption state for FirefightingViewModel.fetchAll. The target view model is fixed at
 * construction as viewModel2, while viewModel is a mutable slot that is not set here.
 */
package firefighting.jobs;

import jj.c_2;
import viewmodels.firefighting.FirefightingViewModel;

public final class FirefightingStateContinuation extends c_2 {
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

    public FirefightingStateContinuation(FirefightingViewModel firefightingViewModel, c_2 continuation) {
        super(continuation);
        this.viewModel2 = firefightingViewModel;
    }
}
