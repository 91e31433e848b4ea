/*
 * Runs one of two actions on a QrViewModel, chosen by kind. Kind 0 starts an IO job through
 * BaseViewModel.launchIo. Any other kind inverts the isLoading flag. Both paths return
 * Unit.INSTANCE.
 */
package app.qr;

import core.Unit;

import app.timing.ViewModelActionContinuation;

import functions.NodeFactory;

import kotlinx.coroutines.flow.MutableStateFlow;

import viewmodels.base.BaseViewModel;
import viewmodels.qr.QrViewModel;

public final class QrTask implements NodeFactory {
    public final int kind;
    public final QrViewModel viewModel;

    public QrTask(QrViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // functions.NodeFactory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                QrViewModel qrViewModel = this.viewModel;
                BaseViewModel.launchIo(qrViewModel, new ViewModelActionContinuation(qrViewModel, null, 4));
                return Unit.INSTANCE;
            default:
                // Atomically flip the boolean held by the flow
                MutableStateFlow mutableStateFlow = this.viewModel.isLoading;
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    // If another writer changes the flag between getValue and compareAndSet, the
                    // set fails and the loop reads again, so no flip is lost. The stored value
                    // must be a Boolean.
                    if (mutableStateFlow.compareAndSet(value, Boolean.valueOf(!((Boolean) value).booleanValue()))) {
                        return Unit.INSTANCE;
                    }
                }
        }
    }
}
