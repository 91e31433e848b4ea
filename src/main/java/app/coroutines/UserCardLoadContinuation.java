/*
 * Suspended state of UserCardViewModel.requestAndAwait. L$0 keeps a CompletableDeferred across the
 * suspension, and result takes the value that the resume delivers.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;
import viewmodels.userCard.UserCardViewModel;

public final class UserCardLoadContinuation extends c_2 {
    public int label;
    public CompletableDeferred L$0;
    public Object result;
    public final UserCardViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // requestAndAwait is re-entered with a null argument and this object, and the set sign bit
        // marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return UserCardViewModel.requestAndAwait(this.viewModel, null, this);
    }

    public UserCardLoadContinuation(UserCardViewModel userCardViewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = userCardViewModel;
    }
}
