/*
 * Continuation for UserTeamViewModel.fetchPage. It holds a label, a resume result and a
 * MutableStateFlow slot, and on resume it calls fetchPage again with itself.
 */
package app.ui.actions;

import kotlinx.coroutines.flow.MutableStateFlow;

import viewmodels.employees.UserTeamViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserTeamContinuation extends ContinuationImpl {
    public int label;
    public MutableStateFlow stateFlow;
    public Object result;
    public final UserTeamViewModel viewModel;

    public UserTeamContinuation(UserTeamViewModel userTeamViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = userTeamViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null, so any progress from before the suspension reaches
        // fetchPage only through this object.
        return this.viewModel.fetchPage(null, null, this);
    }
}
