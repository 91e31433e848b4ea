/*
 * Suspension frame for AuthenticatorViewModel.fetchPage. Resuming it records the result and
 * re-enters fetchPage with this frame, passing null for the two other arguments.
 */
package authenticator;

import app.forms.FormState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import viewmodels.authenticator.AuthenticatorViewModel;

public final class ViewModelContinuation extends ContinuationImpl {
    public int label;
    /**
     * Extra frame slot typed FormState. This class never assigns it.
     */
    public FormState state;
    public Object result;
    public final AuthenticatorViewModel viewModel;

    public ViewModelContinuation(AuthenticatorViewModel authenticatorViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = authenticatorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the frame as resumed when fetchPage receives it.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }
}
