/*
 * Holds the suspended state of PrintQrCodeViewModel.printAllFiles. Only the resume value and label
 * are kept.
 */
package print;

import viewmodels.print.PrintQrCodeViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QrModelContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PrintQrCodeViewModel this$0;

    public QrModelContinuation(PrintQrCodeViewModel printQrCodeViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = printQrCodeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label marks a resumption, then printAllFiles is re-entered with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        int stable = PrintQrCodeViewModel.$stable;
        return this.this$0.printAllFiles(null, null, this);
    }
}
