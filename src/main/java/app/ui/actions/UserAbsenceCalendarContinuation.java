/*
 * Continuation passed into UserAbsenceCalendarViewModel.loadAbsences. When it is resumed, it
 * stores the incoming value and calls loadAbsences again with the same view model and itself.
 */
package app.ui.actions;

import viewmodels.employees.UserAbsenceCalendarViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserAbsenceCalendarContinuation extends ContinuationImpl {
    public int label;
    public int index;
    public Object result;
    public final UserAbsenceCalendarViewModel viewModel;

    public UserAbsenceCalendarContinuation(UserAbsenceCalendarViewModel userAbsenceCalendarViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = userAbsenceCalendarViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever loadAbsences returns. The null and 0 arguments are fixed, so only this
        // object carries the earlier progress.
        return UserAbsenceCalendarViewModel.loadAbsences(this.viewModel, null, 0, this);
    }
}
