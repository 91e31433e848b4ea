/*
 * Continuation record for the static BottomSheetGenericOptionsViewModel.fetchFromUrl. Resuming
 * stores the incoming value in result and ORs Integer.MIN_VALUE into label. It then re-enters
 * fetchFromUrl with the view model, a null and this object, returning its result.
 */
package app.sheets;

import coroutines.ContinuationImpl;

import viewmodels.base.BottomSheetGenericOptionsViewModel;

public final class OptionsReloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The only captured state; it is passed as the first argument to fetchFromUrl.
     */
    public final BottomSheetGenericOptionsViewModel viewModel;

    public OptionsReloadContinuation(
            BottomSheetGenericOptionsViewModel bottomSheetGenericOptionsViewModel,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = bottomSheetGenericOptionsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BottomSheetGenericOptionsViewModel.fetchFromUrl(this.viewModel, null, this);
    }
}
