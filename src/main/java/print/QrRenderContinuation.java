/*
 * Holds the suspended state of PrintQrCodeViewModel.handlePrintResult, keeping the ServiceLocator
 * and a name along with the resume value and label.
 */
package print;

import viewmodels.print.PrintQrCodeViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import unnamed.ServiceLocator;

public final class QrRenderContinuation extends ContinuationImpl {
    public int label;
    public ServiceLocator serviceLocator;
    public String name;
    public Object result;
    public final PrintQrCodeViewModel this$0;

    public QrRenderContinuation(PrintQrCodeViewModel printQrCodeViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = printQrCodeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the top bit of label tells the re-entered handlePrintResult to continue from the
        // saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        int stable = PrintQrCodeViewModel.$stable;
        return this.this$0.handlePrintResult(null, null, null, this);
    }
}
