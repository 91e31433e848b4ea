/*
 * Suspension frame for AuthenticatorViewModel.onStart. Resuming it saves the result and calls
 * onStart again with this frame, so the view model continues from its saved label.
 */
package authenticator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.authenticator.AuthenticatorViewModel;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public final AuthenticatorViewModel viewModel;
    public int label;

    public LoadContinuation(AuthenticatorViewModel authenticatorViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = authenticatorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks the frame as already started when onStart sees it again.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onStart(this);
    }
}
