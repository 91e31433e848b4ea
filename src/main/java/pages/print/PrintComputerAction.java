/*
 * Zero-argument action that picks, by kind, one of four background tasks to start on the captured
 * PrintComputerViewModel, and returns c0_2.a in every case.
 */
package pages.print;

import app.tasks.ScopedCleanupTask;

import dj.c0_2;

import kotlinx.coroutines.NonCancellable;

import print.PrintDelayCoroutine;
import print.PrintSelectionLoader;

import viewmodels.base.BaseViewModel;
import viewmodels.print.PrintComputerViewModel;

public final class PrintComputerAction implements sj.a_2 {
    public final int kind;
    public final PrintComputerViewModel viewModel;

    public PrintComputerAction(PrintComputerViewModel printComputerViewModel, int i) {
        this.kind = i;
        this.viewModel = printComputerViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 2 go through launchOn with NonCancellable as the context, while kind 1
            // and the default use BaseViewModel.launchIo.
            case 0:
                PrintComputerViewModel printComputerViewModel = this.viewModel;
                printComputerViewModel.launchOn(NonCancellable.INSTANCE, new PrintDelayCoroutine(printComputerViewModel, null, 1));
                break;
            case 1:
                PrintComputerViewModel printComputerViewModel3 = this.viewModel;
                BaseViewModel.launchIo(printComputerViewModel3, new ScopedCleanupTask(printComputerViewModel3, null, 16));
                break;
            case 2:
                PrintComputerViewModel printComputerViewModel5 = this.viewModel;
                printComputerViewModel5.launchOn(NonCancellable.INSTANCE, new PrintSelectionLoader(printComputerViewModel5, null, 1));
                break;
            // Any kind other than 0, 1 or 2, negatives included, lands here and starts
            // PrintDelayCoroutine variant 2.
            default:
                PrintComputerViewModel printComputerViewModel7 = this.viewModel;
                BaseViewModel.launchIo(printComputerViewModel7, new PrintDelayCoroutine(printComputerViewModel7, null, 2));
                break;
        }
        return c0_2.a;
    }
}
