/*
 * Continuation for UserSettingsViewModel.onStart. It records the resumed result and calls onStart
 * again with itself, so that the method continues from its suspended state.
 */
package app.settings.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.userSettings.UserSettingsViewModel;

public final class UserSettingsLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserSettingsViewModel viewModel;

    public UserSettingsLoadContinuation(UserSettingsViewModel userSettingsViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = userSettingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells onStart that this call is a resumption and not a
        // fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onStart(this);
    }
}
