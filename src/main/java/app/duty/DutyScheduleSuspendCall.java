/*
 * Holds the resume state for a suspended DutyScheduleViewModel.fetchPage call: the value it was
 * resumed with and its state label.
 */
package app.duty;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import viewmodels.duty.DutyScheduleViewModel;

public final class DutyScheduleSuspendCall extends ContinuationImpl {

    public Object result;

    public int label;

    public final DutyScheduleViewModel model;

    public DutyScheduleSuspendCall(final DutyScheduleViewModel model, final ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.model = model;
    }

    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // The sign bit follows the Kotlin coroutine convention that tells fetchPage this
        // continuation is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.model.fetchPage(null, null, this);
    }
}
