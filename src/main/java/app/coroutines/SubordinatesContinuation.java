/*
 * Suspended state of UserCardSubordinatesViewModel.fetchPage. L$0 holds a FormState across the
 * suspension, and result receives the value delivered on resume.
 */
package app.coroutines;

import app.forms.FormState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import viewmodels.userCard.UserCardSubordinatesViewModel;

public final class SubordinatesContinuation extends c_2 {
    public int label;
    public FormState L$0;
    public Object result;
    public final UserCardSubordinatesViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // fetchPage is re-entered with null arguments and this object, and the sign bit of label
        // marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchPage(null, null, this);
    }

    public SubordinatesContinuation(UserCardSubordinatesViewModel userCardSubordinatesViewModel, c_2 continuation) {
        super(continuation);
        this.viewModel = userCardSubordinatesViewModel;
    }
}
