/*
 * Holds the resume state for a suspended DutyViewModel.fetchAll call, with signFlag serving as the
 * state label.
 */
package app.duty;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import viewmodels.duty.DutyViewModel;

public final class DutyViewModelContinuation extends ContinuationImpl {

    public DutyViewModel viewModel;

    public final DutyViewModel model;

    public int signFlag;

    public Object result;

    public DutyViewModelContinuation(final DutyViewModel dutyViewModel, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.model = dutyViewModel;
    }

    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // The sign bit follows the Kotlin coroutine convention that tells fetchAll this
        // continuation is being resumed.
        this.signFlag |= Integer.MIN_VALUE;

        return this.model.fetchAll(null, this);
    }
}
