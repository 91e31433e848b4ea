/*
 * Continuation for UserBirthdaysViewModel.fetchPage. On resume it keeps the incoming value in
 * result and calls fetchPage again, passing itself along.
 */
package app.ui.actions;

import viewmodels.employees.UserBirthdaysViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserBirthdaysContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserBirthdaysViewModel viewModel;

    public UserBirthdaysContinuation(UserBirthdaysViewModel userBirthdaysViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = userBirthdaysViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit but keeps the low bits; for example, label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
