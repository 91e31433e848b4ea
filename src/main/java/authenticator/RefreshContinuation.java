/*
 * Suspension frame for AuthenticatorViewModel.onStop. Resuming it keeps the resume value and
 * re-enters onStop with this frame, which carries the label and result across suspension.
 */
package authenticator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.authenticator.AuthenticatorViewModel;

public final class RefreshContinuation extends ContinuationImpl {
    public final AuthenticatorViewModel viewModel;
    public Object result;
    public int label;

    public RefreshContinuation(AuthenticatorViewModel authenticatorViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = authenticatorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the frame as resumed, so onStop does not treat it as a new
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.onStop(this);
    }
}
