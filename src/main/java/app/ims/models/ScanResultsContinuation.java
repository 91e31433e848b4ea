/*
 * Resume frame for ImsScanResultsViewModel.resolveItem. It keeps a ServiceLocator and an
 * ImsScanResultModel across suspension, stores the resumed result and calls resolveItem again with
 * itself.
 */
package app.ims.models;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import unnamed.ServiceLocator;

import viewmodels.ims.ImsScanResultsViewModel;

public final class ScanResultsContinuation extends ContinuationImpl {
    public int label;
    /**
     * These two fields keep values on the frame, so they survive while resolveItem is suspended.
     */
    public ServiceLocator L$0;
    public ImsScanResultModel L$1;
    public Object result;
    public final ImsScanResultsViewModel viewModel;

    public ScanResultsContinuation(ImsScanResultsViewModel imsScanResultsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = imsScanResultsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resume for resolveItem.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolveItem(null, null, false, this);
    }
}
